/*
 * Renders a design preview of the header with one sample line of text.
 */
package com.welnezo.list.as24experts.screen.components

import androidx.compose.runtime.Composable

@LayoutPreviews
@Composable
private fun HeaderContentLambda() {
    As24ExpertsHeader("Let WelneZo Experts help you find your dream car!")
}
