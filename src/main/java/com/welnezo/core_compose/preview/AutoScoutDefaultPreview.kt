package com.welnezo.core_compose.preview

import androidx.compose.ui.tooling.preview.Preview

/** The app's standard preview of a composable. */
@Preview(showBackground = true)
annotation class AutoScoutDefaultPreview

/** The app's standard preview of a composable, in German. */
@Preview(showBackground = true, locale = "de")
annotation class AutoScoutDefaultPreviewDE
