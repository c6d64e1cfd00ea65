/*
 * Wires the home view's search tap to navigation; each tap takes a fragment from the provider
 * bound under SEARCH_SCREEN and switches to it.
 */
package com.welnezo.home

import androidx.fragment.app.Fragment
import com.welnezo.core.navigation.Navigator
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Opens the search screen from the home header.
 */
class HomePresenter @Inject constructor(
    private val navigator: Navigator,
    @Named(SEARCH_SCREEN) private val searchScreen: Provider<Fragment>
) {
    fun bind(view: HomeView) {
        view.onSearchClicked { navigator.switchFragment(searchScreen.get(), true) }
    }

    companion object {
        const val SEARCH_SCREEN = "search_screen"
    }
}
