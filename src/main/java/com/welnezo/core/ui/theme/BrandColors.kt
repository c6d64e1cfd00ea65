package com.welnezo.core.ui.theme

import androidx.compose.ui.graphics.Color

/** The brand's yellow, for main actions. */
val colorASYellow = Color(0xFFF5F200)

/** Errors: texts, borders and icons of invalid input. */
val colorError = Color(0xFFC62828)
