/*
 * Groups the destination manager and view-model factory into one injected holder that the filter
 * fragment passes to its scaffold.
 */
package com.welnezo.new_search

import com.welnezo.new_search.navigation.SearchFilterDestinationManager
import com.welnezo.new_search.ui.screens.ViewModelsFactory

import javax.inject.Inject

class SearchFilterComponentsDependencies @Inject constructor(
    val destinationProvider: SearchFilterDestinationManager,
    val viewModelsFactory: ViewModelsFactory,
)
