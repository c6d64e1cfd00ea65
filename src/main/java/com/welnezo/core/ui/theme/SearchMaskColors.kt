/*
 * Holds five search-mask colors as Compose state. Constructor arguments seed mutableStateOf-backed
 * properties, and only code in this module can reassign them through the internal setters.
 */
package com.welnezo.core.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class SearchMaskColors(
    colorBackground: Color,
    colorOnSurface: Color,
    colorComponentBackground: Color,
    colorSummary: Color,
    colorMainButton: Color,
) {
    var colorBackground: Color by mutableStateOf(colorBackground)
        internal set
    /**
     * This property is seeded from the parameter colorOnSurface, so callers pass the color under
     * that name and read it back as colorOnBackground.
     */
    var colorOnBackground: Color by mutableStateOf(colorOnSurface)
        internal set
    var colorComponentBackground: Color by mutableStateOf(colorComponentBackground)
        internal set
    var colorSummary: Color by mutableStateOf(colorSummary)
        internal set
    var colorMainButton: Color by mutableStateOf(colorMainButton)
        internal set
}
