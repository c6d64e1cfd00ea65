/*
 * Builds two bottom action bars, one for setting up a search and one for editing it. Each bar
 * hands a list of two button lambdas to the private SearchActionsContainer. The container draws
 * them in list order inside a padded Column, so the primary button always sits above the secondary
 * one. Only the first button of each bar reads the enabled flag, and the second stays clickable
 * either way. Four previews draw both bars in As24BaseTheme, once disabled and once enabled.
 */
package com.welnezo.search_survey_impl.ui.bottomactions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnezo.core.compose.util.DefaultButtonNoElevation
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.colorDisabled
import com.welnezo.core.ui.theme.colorPrimary
import com.welnezo.core.ui.theme.colorPrimaryDark
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search_survey_impl.R

/**
 * enabled defaults to false, so a caller that leaves it out gets a confirm button that is disabled
 * and drawn with colorDisabled, while the skip button can still be clicked.
 */
@Composable
fun SearchSetupActions(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onConfirmClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    SearchActionsContainer(
        modifier = modifier,
        content = listOf(
            {

                // Confirm button: while enabled is false it ignores clicks, so onConfirmClick only
                // runs once the caller passes true.
                DefaultButtonNoElevation(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.search_layout_selection_confirm_cta),
                    buttonBackgroundColor = colorPrimary,
                    textColor = MaterialTheme.colors.onPrimary,
                    borderColor = colorPrimaryDark,
                    buttonDisabledBackgroundColor = colorDisabled,
                    isEnabled = enabled,
                    onClick = { onConfirmClick() }
                )
            },
            {
                DefaultButtonNoElevation(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.new_search_onboarding_cta_2),
                    buttonBackgroundColor = MaterialTheme.colors.surface,
                    textColor = MaterialTheme.colors.secondary,
                    onClick = { onSkipClick() }
                )
            }
        )
    )
}


/**
 * Uses the same layout as SearchSetupActions but has no modifier parameter, so the container
 * always gets its default Modifier. The save and reset callbacks go straight to the buttons, and
 * the second button uses a different label resource from the setup skip button.
 */
@Composable
fun SearchEditActions(
    enabled: Boolean = false,
    onSaveClick: () -> Unit,
    onResetClick: () -> Unit) {
    SearchActionsContainer(
        content = listOf(
            {

                DefaultButtonNoElevation(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.search_layout_selection_confirm_cta),
                    buttonBackgroundColor = colorPrimary,
                    textColor = MaterialTheme.colors.onPrimary,
                    borderColor = colorPrimaryDark,
                    buttonDisabledBackgroundColor = colorDisabled,
                    isEnabled = enabled,
                    onClick = onSaveClick
                )
            },
            {
                DefaultButtonNoElevation(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.search_layout_selection_skip_cta),
                    buttonBackgroundColor = MaterialTheme.colors.surface,
                    textColor = MaterialTheme.colors.secondary,
                    onClick = onResetClick
                )
            }
        )
    )
}

/**
 * Draws every entry of content in list order. An empty list leaves just the padded, empty Column.
 */
@Composable
private fun SearchActionsContainer(
    modifier: Modifier = Modifier,
    content: List<@Composable() () -> Unit>,
) {
    // SpaceEvenly only adds gaps when the Column gets more height than the buttons need. With the
    // default wrap-content height they stack with no space between them.
    Column(
        modifier = modifier
            .padding(vertical = spacingXXL()),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // The lambdas run in this composition, so stringResource and MaterialTheme inside them
        // read from the caller's theme and resources.
        content.forEach {
            it.invoke()
        }
    }
}

/**
 * Edit bar with enabled false: the save button shows its disabled colour.
 */
@AutoScoutDefaultPreview
@Composable
private fun SearchEditActionsDisabledPreview() {
    As24BaseTheme {
        SearchEditActions(
            enabled = false,
            onSaveClick = { },
            onResetClick = {}
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun SearchEditActionsPreview() {
    As24BaseTheme {
        SearchEditActions(
            enabled = true,
            onSaveClick = { },
            onResetClick = {}
        )
    }
}

/**
 * Setup bar with enabled false, to compare against the enabled preview below it.
 */
@AutoScoutDefaultPreview
@Composable
private fun SearchSetupActionsDisabledPreview() {
    As24BaseTheme {
        SearchSetupActions(
            enabled = false,
            onConfirmClick = { },
            onSkipClick = {}
        )
    }
}

@AutoScoutDefaultPreview
@Composable
private fun SearchSetupActionsPreview() {
    As24BaseTheme {
        SearchSetupActions(
            enabled = true,
            onConfirmClick = { },
            onSkipClick = {}
        )
    }
}
