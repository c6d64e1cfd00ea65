/*
 * Draws the model screen's full-width result button. Its text is the view model's result count,
 * animated between values and formatted by the view model. A click calls the state's
 * onButtonClicked. The preview renders the button in the base theme with a view model from
 * viewModel() and a click handler that does nothing.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.button

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreviewDE
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragmentViewModel

@Composable
fun ModelButtonComponent(viewModel: ModelFragmentViewModel, state: ModelButtonState) {
    // Collection starts at 0, so the label counts up from 0 when the first count arrives. Each
    // later change animates from the value shown at that moment.
    val animatedValue: State<Int> = animateIntAsState(
        targetValue = viewModel.resultCounts.collectAsState(0).value,
        label = "animatedValue",
    )
    // The click lambda is kept across recompositions and rebuilt only when state changes.
    Button(
        onClick = remember(state) { { state.onButtonClicked() } },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingXXL())
            .testTag("MODEL.RESULT_BUTTON"),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.onSurface,
        ),
        content = {
            Text(
                text = viewModel.formatCount(animatedValue.value),
                Modifier.padding(vertical = spacingXS()),
                color = MaterialTheme.colors.surface,
                style = MaterialTheme.typography.h3,
            )
        },
    )
}

@AutoScoutDefaultPreviewDE
@Composable
private fun ModelButtonComponentPreview() {
    As24BaseTheme {
        // Gets a view model from the owner available to the preview.
        val modelViewModel: ModelFragmentViewModel = viewModel()
        ModelButtonComponent(modelViewModel, ModelButtonState({}))
    }
}
