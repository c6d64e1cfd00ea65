/*
 * Renders a scrollable questionnaire of three single-choice questions and two text fields, each
 * showing the answer currently held in viewState.choices. Every answer change is passed up through
 * onChoiceSelected as a Choice. Apart from scroll position the screen holds no state of its own,
 * so what it shows changes only when the caller supplies a new State.Query. Current answers are
 * looked up with As24ExpertsChoiceUtils helpers, and both text fields clear focus when the
 * keyboard's Done action fires.
 */
package com.welnezo.list.as24experts.screen.ui.query

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.welnezo.core.ui.theme.spacingXXXL
import com.welnezo.list.as24experts.screen.components.As24ExpertsChoicesComponent
import com.welnezo.list.as24experts.screen.components.As24ExpertsHeader
import com.welnezo.list.as24experts.screen.components.As24ExpertsInputTextComponent
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoiceUtils
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsFreetextChoice
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsPriceChoice
import com.welnezo.list.as24experts.screen.domain.choices.Choice
import com.welnezo.list.as24experts.screen.ui.State

@Composable
internal fun As24ExpertsQueryScreen(
    contentPadding: PaddingValues,
    viewState: State.Query,
    onChoiceSelected: (Choice) -> Unit
) {
    // Read during composition so both text fields' Done actions can close the keyboard by clearing
    // focus.
    val manager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .padding(contentPadding)
            .background(color = MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState()),
    ) {

        As24ExpertsHeader("Let CarMarket Experts help you find your dream car!")

        // Each question gets its option list plus whatever entry getSelectedFor finds for that
        // list in viewState.choices, so the selection lives in the caller's state.
        As24ExpertsChoicesComponent(
            question = "How big is your family?",
            choices = As24ExpertsChoiceUtils.family,
            currentChoice = As24ExpertsChoiceUtils.getSelectedFor(
                As24ExpertsChoiceUtils.family,
                viewState.choices
            ),
            onChoiceSelected = onChoiceSelected,
        )

        As24ExpertsChoicesComponent(
            question = "How do you plan to use your car (most of the time)?",
            choices = As24ExpertsChoiceUtils.use,
            currentChoice = As24ExpertsChoiceUtils.getSelectedFor(
                As24ExpertsChoiceUtils.use,
                viewState.choices
            ),
            onChoiceSelected = onChoiceSelected,
        )

        As24ExpertsChoicesComponent(
            question = "What is your driving style?",
            choices = As24ExpertsChoiceUtils.driving,
            currentChoice = As24ExpertsChoiceUtils.getSelectedFor(
                As24ExpertsChoiceUtils.driving,
                viewState.choices
            ),
            onChoiceSelected = onChoiceSelected,
        )

        // A missing price choice, or one whose value is null, shows as an empty field; a stored
        // 25000 shows as "25000".
        val currentPrice = As24ExpertsChoiceUtils.getPrice(viewState.choices)
        val choicePrice = currentPrice?.choice?.toString() ?: ""

        // Input that parses as a Long is sent as a price, and empty input sends a price of null to
        // clear it. Anything else, such as "12a" or a number beyond Long range, is not passed up
        // at all.
        As24ExpertsInputTextComponent(
            question = "How much money are you willing to spend?",
            placeHolder = "",
            currentChoice = choicePrice,
            onChoiceSelected = { text ->
                val price = text.toLongOrNull()
                if (price != null || text.isEmpty()) onChoiceSelected(As24ExpertsPriceChoice(price))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { manager.clearFocus() }),
        )


        // With no free-text choice stored, the field starts empty.
        val currentFreetext = As24ExpertsChoiceUtils.getFreetext(viewState.choices)
        val choiceFreetext = currentFreetext?.choice ?: ""

        // Unlike the price field, every edit is forwarded unfiltered, including an empty string.
        As24ExpertsInputTextComponent(
            question = "Any other specific requirement?",
            placeHolder = "Add text",
            currentChoice = choiceFreetext,
            onChoiceSelected = { onChoiceSelected(As24ExpertsFreetextChoice(it)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { manager.clearFocus() }),
        )

        // Extra space after the last field, inside the scrolling column.
        Spacer(Modifier.height(spacingXXXL()))
    }
}
