/*
 * Turns a pair of lookup results into a call to the two-argument zip-and-city callback, then hides
 * the keyboard of the given view group once that update has run.
 */
package com.welnezo.zipcodecollection.dialog

import android.view.ViewGroup
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.types.GeoLocation
import com.welnezo.ziplocation.api.AutocompleteEntity

internal class SuggestionHideListener(private val updateZipAndCity: (GeoLocation, AutocompleteEntity) -> Unit, private val viewGroup: ViewGroup) :
    (Pair<GeoLocation, AutocompleteEntity>) -> Unit {
    override fun invoke(pair: Pair<GeoLocation, AutocompleteEntity>) {
        updateZipAndCity(pair.first, pair.second)

        viewGroup.hideKeyboard()
    }
}
