/*
 * Persists in its own preference file whether the result list should still show its feedback form.
 */
package com.welnezo.core.ui.feedback.list_feedback

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/** Whether the result list still asks for feedback; on until the user has given it. */
class FeedbackPreferences @Inject constructor() : BaseSharedPreferences("as24.preferences.feedback") {
    /**
     * Defaults to true, so the form shows until something stores false.
     */
    private var show by booleanPref("SHOW_RESULT_LIST_FEEDBACK_FORM", true)

    val showResultListFeedbackForm: Boolean get() = show

    /**
     * The parameter shadows the property, hence the explicit this.
     */
    fun setShowResultListFeedbackForm(show: Boolean) {
        this.show = show
    }
}
