package com.welnezo.home

/**
 * The home screen as its presenter sees it.
 */
interface HomeView {
    /** Runs [doOnClick] when the header search button is tapped. */
    fun onSearchClicked(doOnClick: () -> Unit)
}
