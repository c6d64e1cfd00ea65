/*
 * Entries of the place dropdown. toString is overridden because ArrayAdapter's rows show each
 * item's toString, which gives the place name or the no-results text.
 */
package com.welnezo.ziplocation.views

import com.welnezo.core.location.CountryItem

/** An entry of the suggestion list: a place, or the text saying there is none. */
sealed class LocationSuggestion {
    data class Suggestion(val displayName: String, val entityId: String, val countryItem: CountryItem) : LocationSuggestion() {
        override fun toString() = displayName
    }

    data class NoSuggestions(val text: String) : LocationSuggestion() {
        override fun toString() = text
    }
}
