package com.welnezo.filterui.ui.optiontextinput.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The items of an option text input.
 */
class OptionTextInputAdapter {

    /** One item, by its label. */
    @Parcelize
    data class OptionTextInputItem(val label: String) : Parcelable
}
