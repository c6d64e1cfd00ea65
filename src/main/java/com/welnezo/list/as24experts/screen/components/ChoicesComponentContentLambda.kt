/*
 * Renders a design preview of the choices component with a sample question, four family-size
 * options and one current choice.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.runtime.Composable
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoice

@LayoutPreviews
@Composable
private fun ChoicesComponentContentLambda() {
    val choices = listOf(
        As24ExpertsChoice.Single,
        As24ExpertsChoice.Couple,
        As24ExpertsChoice.SmallFamily,
        As24ExpertsChoice.BigFamily
    )
    // The current choice is taken from the list above, so it matches one of the shown options.
    val choice = As24ExpertsChoice.Single
    As24ExpertsChoicesComponent(
        "How big is your family?",
        choices,
        choice,
    )
}
