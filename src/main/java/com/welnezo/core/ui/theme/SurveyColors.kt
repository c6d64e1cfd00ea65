/*
 * Fixed colours for the search survey that stay the same in light and dark theme.
 */
package com.welnezo.core.ui.theme

import androidx.compose.ui.graphics.Color

/** Fixed brand colours of the search survey's chips and buttons. */
val colorPrimary = Color(0xFF333333)
val colorPrimaryDark = Color(0xFF1A1A1A)
val colorDisabled = Color(0xFFBDBDBD)
/**
 * Same value as colorPrimary.
 */
val colorOnIllustration = Color(0xFF333333)
val colorUnselectedDateBackground = Color(0xFFF4F4F4)
