/*
 * Updates the answer list so that each question holds at most one answer.
 */
package com.welnezo.list.as24experts.screen.domain.usecase

import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoiceUtils
import com.welnezo.list.as24experts.screen.domain.choices.Choice
import javax.inject.Inject

/** Keeps one answer per question: a new answer replaces the earlier one of its question. */
class As24ExpertsUseCase @Inject constructor() {
    /**
     * The new answer goes to the end. Replacing Single with Couple in [Single, City], for example,
     * gives [City, Couple].
     */
    fun replace(choices: List<Choice>, choice: Choice): List<Choice> =
        choices.filterNot { As24ExpertsChoiceUtils.sameQuestion(it, choice) } + choice
}
