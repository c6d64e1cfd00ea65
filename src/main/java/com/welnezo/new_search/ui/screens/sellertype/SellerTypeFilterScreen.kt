/*
 * Renders the seller type filter screen from the view model state, showing a loader while loading
 * and a radio group once data is ready; user choices go back to the view model as events.
 */
package com.welnezo.new_search.ui.screens.sellertype

import androidx.compose.runtime.Composable
import com.welnezo.core.compose.util.LoadingView
import com.welnezo.new_search.ui.components.anyoption.AnyOptionConfig
import com.welnezo.new_search.ui.components.radiogroup.RadioGroupComponent
import com.welnezo.new_search.ui.components.radiogroup.RadioGroupComponentState
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenContract
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenViewModel
import com.welnezo.search.R

@Composable
fun SellerTypeFilterScreen(viewModel: SellerTypeFilterScreenViewModel) {
    // Any state other than Loading or Success renders nothing.
    when (val state = viewModel.viewState.value) {
        is SellerTypeFilterScreenContract.State.Loading -> LoadingView()
        is SellerTypeFilterScreenContract.State.Success -> {
            SellerTypeFilterScreenContent(
                state = state.sellerTypeState,
                onEvent = viewModel::setEvent,
            )
        }

        else -> { }
    }
}

/**
 * Takes only the radio group state and an event callback, so it never touches the view model
 * directly.
 */
@Composable
private fun SellerTypeFilterScreenContent(
    state: RadioGroupComponentState,
    onEvent: (SellerTypeFilterScreenContract.Event) -> Unit,
) {
    val selectedOption = state.selectedOption
    val allOptions = state.allOptions

    // Picking a listed option sends SellerTypeSelected with that option, while the extra any
    // option sends AnyTypeSelected with no value.
    RadioGroupComponent(
        onValueSelected = { onEvent(SellerTypeFilterScreenContract.Event.SellerTypeSelected(it)) },
        option = selectedOption,
        options = allOptions,
        config = AnyOptionConfig(
            textRes = R.string.search_mask_seller_button_both,
            onClick = { onEvent(SellerTypeFilterScreenContract.Event.AnyTypeSelected) },
        ),
    )
}
