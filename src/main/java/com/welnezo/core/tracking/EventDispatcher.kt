/*
 * Routes each event to every tracker in the injected set, filtered by class and by two enabled
 * checks.
 */
package com.welnezo.core.tracking

import com.welnezo.core.tracking.listing.ListingTrackingData
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import com.welnezo.feature_toggle.api.ConfigurationProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands each event to every tracker that takes its class, when the remote configuration and the
 * user's consent let that tracker track.
 */
@Singleton
class EventDispatcher @Inject constructor(
    private val trackers: Set<@JvmSuppressWildcards EventTracker<*>>,
    private val configurationProvider: ConfigurationProvider = ConfigurationProvider(),
    private val userSettings: UserSettingsRepository = UserSettingsRepository()
) {

    /**
     * The checks run in order: class match, then remote configuration, then user settings.
     * configurationProvider.latest() is asked anew for each tracker whose class matches. The
     * unchecked cast holds because isInstance has just shown the event is that tracker's type.
     */
    fun dispatch(event: Any) {
        trackers.forEach { tracker ->
            @Suppress("UNCHECKED_CAST")
            if (tracker.getClazz().isInstance(event) && tracker.isEnabled(configurationProvider.latest()) &&
                tracker.isEnabled(userSettings)
            ) (tracker as EventTracker<Any>).track(event)
        }
    }

    /** Dispatches the event [selector] builds from what tracking knows of the listing. */
    fun dispatchListingAware(listingId: String, selector: (ListingTrackingData) -> Any) =
        dispatch(selector(ListingTrackingData(listingId)))
}
