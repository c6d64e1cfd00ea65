/*
 * Renders a full-screen preview, with background and system UI, of a single choice option in its
 * selected state, inset by the theme's medium spacing.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoice

@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun SingleChoiceSelectedContentLambda() {
    // Passing true is the only difference from the unselected preview, which leaves this argument
    // at its default.
    Box(modifier = Modifier.padding(spacingM())) { As24ExpertsSingleChoiceComponent(As24ExpertsChoice.Single, true) }
}
