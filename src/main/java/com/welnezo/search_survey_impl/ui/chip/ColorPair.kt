package com.welnezo.search_survey_impl.ui.chip

import androidx.compose.ui.graphics.Color

/** The colours of a chip part when selected and when not. */
data class ColorPair(val selected: Color, val unselected: Color)
