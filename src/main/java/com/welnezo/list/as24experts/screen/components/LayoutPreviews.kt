package com.welnezo.list.as24experts.screen.components

import androidx.compose.ui.tooling.preview.Preview

/** Previews a component in a phone layout. */
@Preview(showBackground = true)
annotation class LayoutPreviews
