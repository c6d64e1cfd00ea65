/*
 * Chooses the bottom bar from the contract state. Success gets a continue button, and
 * ZipErrorState gets a change location button only while zip input is inactive. Loading and Error
 * get nothing.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.welnezo.core.compose.util.DefaultButton
import com.welnezo.directsales.R

internal class DealerSelectionBottomBarContent(
    private val state: DealerSelectionContract.State,
    private val onIndexSelected: (Int) -> Unit,
    private val selectedIndex: MutableState<Int>,
    private val onChangeLocation: () -> Unit
) {
    @Composable
    fun Content() {
        when (state) {
            is DealerSelectionContract.State.Success -> {
                DefaultButton(
                    R.string.general_continue,
                    remember(onIndexSelected, selectedIndex) {
                        // Remembered on both inputs so the click handler keeps its identity across
                        // recompositions. The handler reads the index when clicked, so it reports
                        // the latest selection rather than the one seen at composition.
                        DealerSelectionContinueClick(onIndexSelected, selectedIndex)
                    }
                )
            }

            is DealerSelectionContract.State.ZipErrorState -> {
                // While zip input is active, this state shows no bottom bar at all.
                if (!state.isZipInputActive) {
                    changeLocationButton(onChangeLocation)
                }
            }

            DealerSelectionContract.State.Loading,
            DealerSelectionContract.State.Error -> {
                // no bottom bar
            }
        }
    }
}
