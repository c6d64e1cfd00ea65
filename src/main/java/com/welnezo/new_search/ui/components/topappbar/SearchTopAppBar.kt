/*
 * Shows one of two top app bars, picked by the type of the view model's current view state, and
 * shows nothing while loading or for any other state. Each bar gets a lambda that forwards its
 * events unchanged to viewModel.setEvent, so the bars themselves hold no state and do no
 * navigation.
 */
package com.welnezo.new_search.ui.components.topappbar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.welnezo.new_search.ui.components.topappbar.filterscreentopappbar.FilterScreenTopAppBar
import com.welnezo.new_search.ui.components.topappbar.searchscreentopappbar.SearchScreenTopAppBar
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarContract
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarViewModel

@Composable
fun SearchTopAppBar(
    viewModel: SearchTopAppBarViewModel
) {

    // animateContentSize animates the box's size when the state swaps one bar for the other or
    // drops to an empty state.
    Box(
        modifier = Modifier.animateContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Binding the state to a val lets each branch smart-cast it to its own subtype before
        // passing it to the bar; Loading and any other state draw nothing, so the box shrinks to
        // zero size.
        when (val state = viewModel.viewState.value) {
            is SearchTopAppBarContract.State.SearchFilterComponentsTopAppBar -> SearchScreenTopAppBar(
                {
                    viewModel.setEvent(it)
                },
                state
            )

            is SearchTopAppBarContract.State.SearchFilterScreenTopAppBar -> FilterScreenTopAppBar(
                state, {
                    viewModel.setEvent(it)
                })

            is SearchTopAppBarContract.State.Loading -> {}
            else -> {}

        }
    }

}
