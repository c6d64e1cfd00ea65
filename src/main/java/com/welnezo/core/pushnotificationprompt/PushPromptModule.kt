/*
 * Wires the push prompt for Dagger: one singleton event handler, a trigger task that gathers the
 * handler, preferences, trackers and banner persistence, and an injector for the opt-in bottom
 * sheet. Preferences and banner persistence are unscoped, so each injection point gets its own new
 * instance. The singleton handler keeps whichever preferences instance it was built with.
 */
package com.welnezo.core.pushnotificationprompt

import androidx.annotation.RequiresApi
import com.welnezo.core.async.ActivityPermissionTask
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.pushnotificationprompt.experiment.PushOptinBannerBottomSheet
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.pushoptindialog.PushOptInDialogTracker
import com.welnezo.core.tracking.pushoptindialog.SystemPushOptInDialogTracker
import com.welnezo.core.utils.Clock
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.development.configuration.pushes.ReduceBackgroundSyncTimeConfiguration
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Singleton

@Module(includes = [PushPromptModule.Bindings::class])
internal class PushPromptModule{

    /**
     * The handler is created once per component, so every consumer, including the trigger task
     * below, shares it along with the preferences instance it received.
     */
    @Provides
    @Singleton
    internal fun providePushPromptHandler(
        pushPromptPreferences: PushPromptPreferences,
        systemPushOptInDialogTracker: SystemPushOptInDialogTracker,
        externalScope: ExternalScope,
        clock: Clock,
        reduceBackgroundSyncTimeConfiguration: ReduceBackgroundSyncTimeConfiguration,
    ): PushPromptEventHandler = PushPromptEventHandlerImpl(
        pushPromptPreferences,
        systemPushOptInDialogTracker,
        externalScope,
        clock,
        reduceBackgroundSyncTimeConfiguration,
    )


    @Provides
    internal fun providePushPromptPreferences(): PushPromptPreferences = PushPromptPreferencesImpl()
    @Provides
    fun providePushPromptPushOptInBannerPersistence(): PushOptInBannerPersistence = PushOptInBannerPersistence()

    /**
     * Lint flags any call from code that may run below API level 33 (Android 13), so consumers of
     * ActivityPermissionTask must guard on the SDK version.
     */
    @Provides
    @RequiresApi(33)
    internal fun providePushPromptTriggerTask(
        dialogOpenHelper: DialogOpenHelper,
        throwableReporter: ThrowableReporter,
        schedulingStrategy: SchedulingStrategy,
        pushPromptEventHandler: PushPromptEventHandler,
        pushPromptPreferences: PushPromptPreferences,
        pushOptInDialogTracker: PushOptInDialogTracker,
        systemPushOptInDialogTracker: SystemPushOptInDialogTracker,
        pushOptInBannerPersistence: PushOptInBannerPersistence,
    ): ActivityPermissionTask = PushPromptTriggerTask(
        dialogOpenHelper,
        throwableReporter,
        schedulingStrategy,
        pushPromptEventHandler,
        pushPromptPreferences,
        pushOptInDialogTracker,
        systemPushOptInDialogTracker,
        pushOptInBannerPersistence,
    )

    @Module
    interface Bindings {
        // Generates a dagger.android subcomponent so the bottom sheet can receive its members
        // through AndroidInjection rather than a provider method.
        @ContributesAndroidInjector
        fun providePushOptInBottomSheet(): PushOptinBannerBottomSheet
    }
}
