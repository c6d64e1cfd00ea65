package com.welnezo.filterui.ui.countrycontrol

import com.welnezo.core.location.CountryItem
import com.welnezo.filterui.ui.ControlState

/**
 * The country picker of the search mask's location section.
 */
object CountryControl {
    /** The countries picked. */
    data class State(
        val selectedCountry: List<CountryItem>,
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = ""
    ) : ControlState
}
