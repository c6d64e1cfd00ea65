/*
 * Provides the action that updates feedback settings, built over the feedback preferences; because
 * it is unscoped, each injection gets a new action.
 */
package com.welnezo.list

import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences
import com.welnezo.list.viewmodel.command.actions.UpdateFeedbackSettingsAction
import dagger.Module
import dagger.Provides

/** The result list's bindings. */
@Module
class ListModule {
    @Provides
    @JvmName("provideUpdateFeedbackSettings\$list_release")
    internal fun provideUpdateFeedbackSettings(feedbackPreferences: FeedbackPreferences) =
        UpdateFeedbackSettingsAction(feedbackPreferences)
}
