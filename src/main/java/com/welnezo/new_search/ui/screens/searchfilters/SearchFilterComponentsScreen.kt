/*
 * Draws the search-filter screen from the view model's current state: a loading view while
 * loading, a lazy list of filter components with their summaries on success, and nothing for any
 * other state. Clicks on a list item go back to the view model through setEvent.
 */
package com.welnezo.new_search.ui.screens.searchfilters

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnezo.core.compose.util.LoadingView
import com.welnezo.new_search.ui.components.SearchFilterComponent
import com.welnezo.new_search.ui.components.SummarizedFilterComponent
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsContract
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel

@Composable
fun SearchFilterComponentsScreen(viewModel: SearchFilterComponentsViewModel) {
    // The state is read once and bound, so both branches smart-cast the same value; states other
    // than Loading and Success draw nothing.
    when (val viewState = viewModel.viewState.value) {
        is SearchFilterComponentsContract.State.Loading -> {
            LoadingView()
        }
        is SearchFilterComponentsContract.State.Success -> {
            SearchFilterComponentsLoadedScreen(
                components = viewState.components,
                onEvent = viewModel::setEvent
            )
        }
        else -> {}
    }
}

@Composable
private fun SearchFilterComponentsLoadedScreen(
    components: List<SummarizedFilterComponent>,
    onEvent: (SearchFilterComponentsContract.Event) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each item's key is the simple class name of its filter component, so a class may appear
        // only once in the list. Two components of the same class give a duplicate key, which
        // LazyColumn rejects.
        items(components, key = {
            it.filterComponent::class.java.simpleName
        }) { filterData ->
            val component = filterData.filterComponent
            val summary = filterData.summary
            // The trailing lambda is the click handler, which sends the tapped component as a
            // ComponentSelected event.
            SearchFilterComponent(component, summary) {
                onEvent(SearchFilterComponentsContract.Event.ComponentSelected(filterData.filterComponent))
            }
        }
    }
}
