/*
 * Implementations get one callback per button tap: back, close and show results.
 */
package com.welnezo.search.ui.components.makemodel

/** Taps on the make and model screens. */
interface MakeModelTracking {
    fun onBackButtonClicked()

    fun onCloseButtonClicked()

    fun onResultsButtonClicked()
}
