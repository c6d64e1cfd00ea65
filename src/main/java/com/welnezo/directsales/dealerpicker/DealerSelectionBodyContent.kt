/*
 * Renders the dealer selection body as a column padded by the caller's padding values. The top app
 * bar, with the state's wizard progress, comes first in every state. Below it, the contract state
 * picks a success view, a zip error view, an error view with retry, or a loading view. All
 * callbacks and the selected-index MutableState come in through the constructor, so the class
 * keeps no state of its own.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.welnezo.directsales.common.DirectSalesTopAppBar
import com.welnezo.directsales.common.ErrorView
import com.welnezo.directsales.common.LoadingView

/**
 * selectedIndex belongs to the caller. This class only reads it and wraps it in a setter, so index
 * writes from the success view go back to the caller's state.
 */
internal class DealerSelectionBodyContent(
    private val onBack: () -> Unit,
    private val onClose: () -> Unit,
    private val state: DealerSelectionContract.State,
    private val onChangeLocation: () -> Unit,
    private val selectedIndex: MutableState<Int>,
    private val onZipChanged: (String) -> Unit,
    private val onCityChanged: (String) -> Unit,
    private val onDealerChanged: (String) -> Unit,
    private val onRetry: () -> Unit
) {
    /**
     * Must be called from a composition. Padding is applied before fillMaxSize, so the size fill
     * works inside the padding the caller gives.
     */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Placed above the when, so the bar also shows while loading and on error.
            DirectSalesTopAppBar(
                onBack,
                onClose,
                state.evaluateWizardProgress()
            )

            // Success and ZipErrorState are matched by type because their branches use their data.
            // Error and Loading are matched by equality as single values.
            when (state) {
                is DealerSelectionContract.State.Success -> {
                    // remember keyed on selectedIndex keeps one handler across recompositions for
                    // the same MutableState and builds a new one if another is passed. The index
                    // given here is the one read during this composition.
                    successView(
                        successState = state.state,
                        onChangeLocation = onChangeLocation,
                        onIndexSelected = remember(selectedIndex) { DealerSelectionSetIndexHandler(selectedIndex) },
                        onZipChanged = onZipChanged,
                        selectedIndex = selectedIndex.readIndex(),
                        onCityChanged = onCityChanged,
                        onDealerChanged = onDealerChanged
                    )
                }

                is DealerSelectionContract.State.ZipErrorState -> {
                    // The whole zip error state is passed, unlike Success, which passes its inner
                    // state. onChangeLocation is not passed here; the bottom bar offers it for
                    // this state.
                    zipErrorView(
                        state = state,
                        onZipChanged = onZipChanged,
                        onCityChanged = onCityChanged,
                        onDealerChanged = onDealerChanged
                    )
                }

                DealerSelectionContract.State.Error -> {
                    // The only place in this body where onRetry is used.
                    ErrorView(onRetry)
                }

                DealerSelectionContract.State.Loading -> {
                    LoadingView()
                }
            }
        }
    }
}
