/*
 * Wraps the preference write that hides the result-list feedback form; positive feedback and the
 * sent-feedback action both use it.
 */
package com.welnezo.list.viewmodel.command.actions

import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences
import javax.inject.Inject

class UpdateFeedbackSettingsAction @Inject constructor(
    private val feedbackPreferences: FeedbackPreferences
) {

    fun updateSettings() = feedbackPreferences.setShowResultListFeedbackForm(false)
}
