/*
 * Exposes the survey as a cold flow. Each collection runs emitSurveyModel anew, which reads the
 * strings and asks the feedback provider again, emits one value and completes. Context and
 * provider are public properties because emitSurveyModel reads them.
 */
package com.welnezo.afterleadpage.impl.usecase

import android.content.Context
import com.welnezo.afterleadpage.api.AutomatchStatus
import com.welnezo.afterleadpage.impl.ui.State
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The survey for a lead's automatch status, or null when there is none.
 */
class SurveyUseCase @Inject constructor(val context: Context, val feedbackProvider: SurveyFeedbackProvider) {
    operator fun invoke(status: AutomatchStatus): Flow<State.Success.SurveyUiModel?> =
        flow { emitSurveyModel(status, this@SurveyUseCase) }
}

/**
 * Whether the survey asks the user at all: every mail lead is asked.
 */
class SurveyFeedbackProvider @Inject constructor() {
    /**
     * Returns true on every call, so every emitted model asks for the info dialog.
     */
    fun shouldDisplayFeedback() = true
}
