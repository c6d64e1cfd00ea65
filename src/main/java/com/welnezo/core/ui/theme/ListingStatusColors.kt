/*
 * Holds twelve listing-status colors as observable Compose state. Each constructor argument only
 * seeds a property backed by mutableStateOf, so composables that read a property during
 * composition recompose when it is reassigned. The setters are internal, so code outside this
 * module can read the colors but cannot change them.
 */
package com.welnezo.core.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ListingStatusColors(
    colorStockListBackground: Color,
    colorBlueBackground: Color,
    colorGreenBackground: Color,
    colorRedBackground: Color,
    colorBlueHint: Color,
    colorLightText: Color,
    colorGreenText: Color,
    colorBlueText: Color,
    colorInactiveStatusBackground: Color,
    colorGreenIcon: Color,
    colorErrorIcon: Color,
    colorDisabledText: Color,
) {
    /**
     * Inside each initializer the name refers to the constructor parameter, not to the property
     * being declared, so every property starts from the argument of the same name.
     */
    var colorStockListBackground: Color by mutableStateOf(colorStockListBackground)
        internal set
    var colorBlueBackground: Color by mutableStateOf(colorBlueBackground)
        internal set
    var colorGreenBackground: Color by mutableStateOf(colorGreenBackground)
        internal set
    var colorRedBackground: Color by mutableStateOf(colorRedBackground)
        internal set
    var colorBlueHint: Color by mutableStateOf(colorBlueHint)
        internal set
    var colorLightText: Color by mutableStateOf(colorLightText)
        internal set
    var colorGreenText: Color by mutableStateOf(colorGreenText)
        internal set
    var colorBlueText: Color by mutableStateOf(colorBlueText)
        internal set
    var colorInactiveStatusBackground: Color by mutableStateOf(colorInactiveStatusBackground)
        internal set
    var colorGreenIcon: Color by mutableStateOf(colorGreenIcon)
        internal set
    var colorErrorIcon: Color by mutableStateOf(colorErrorIcon)
        internal set
    var colorDisabledText: Color by mutableStateOf(colorDisabledText)
        internal set
}
