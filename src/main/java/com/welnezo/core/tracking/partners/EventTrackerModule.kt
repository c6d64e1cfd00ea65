/*
 * Dagger module that builds the tag manager's DataLayerBuilder from the global components and a
 * single Firebase wrapper.
 */
package com.welnezo.core.tracking.partners

import com.google.firebase.analytics.FirebaseAnalytics
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.tracking.partners.adjust.AdjustAlwaysGiveAdPermissionsToggle
import com.welnezo.core.tracking.partners.firebase.FirebaseAnalyticsWrapper
import com.welnezo.core.tracking.tagmanager.DataLayerBuilder
import com.welnezo.core.tracking.tagmanager.GlobalComponents
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.usermanagement.As24VisitorToken
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** Provides the analytics partners' wrappers and the tag manager's data layer. */
@Module
class EventTrackerModule {
    /**
     * Unscoped, so each injection site gets a new DataLayerBuilder over the injected components.
     */
    @Provides
    internal fun provideDataLayerBuilder(components: GlobalComponents): DataLayerBuilder = DataLayerBuilder(components)

    /** Firebase knows the user by the visitor guid. */
    @Suppress("UNUSED_PARAMETER")
    @Provides
    @Singleton
    fun provideFirebaseAnalyticsWrapper(
        analytics: FirebaseAnalytics,
        userSettingsRepository: UserSettingsRepository,
        externalScope: ExternalScope,
        visitorToken: As24VisitorToken,
        togggle: AdjustAlwaysGiveAdPermissionsToggle
    ): FirebaseAnalyticsWrapper {
        // The user id is set once, when the singleton is first built. The visitor token is read
        // only at that moment, so a later change to the token is not sent to Firebase by this
        // code.
        analytics.setUserId(visitorToken.get())
        return FirebaseAnalyticsWrapper(analytics)
    }
}
