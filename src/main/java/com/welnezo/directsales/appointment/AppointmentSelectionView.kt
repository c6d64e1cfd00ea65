/*
 * Connects the appointment selection view model to Compose navigation. Button taps become Events
 * passed to setEvent, and a coroutine collects the view model's effect flow to go forward to
 * contact information, back one step, or out to the stock list. The screen renders only the
 * ActiveScreen state.
 */
package com.welnezo.directsales.appointment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.welnezo.directsales.appointment.AppointmentSelectionContract.Effect.Navigation
import com.welnezo.directsales.appointment.AppointmentSelectionContract.Event
import com.welnezo.directsales.appointment.AppointmentSelectionContract.State
import com.welnezo.directsales.contactinformation.ContactInformationDestination
import com.welnezo.navigation.crossmodule.ToStockListNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
internal fun AppointmentSelectionView(
    viewModel: AppointmentSelectionViewModel,
    navController: NavController,
    toStockListNavigator: ToStockListNavigator
) {
    val context = LocalContext.current
    val onEvent: (Event) -> Unit = { event -> viewModel.setEvent(event) }

    // Collection restarts when the view model, context or nav controller changes, and stops when
    // this composable leaves composition.
    LaunchedEffect(viewModel, context, navController) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                is Navigation.ToContactInformationScreen -> {
                    navController.navigate(ContactInformationDestination.routeTo())
                }
                Navigation.Back -> {
                    navController.navigateUp()
                }
                Navigation.Cancel -> {
                    // Cancel exits to the stock list through the cross-module navigator instead of
                    // popping this back stack.
                    toStockListNavigator.openStockList()
                }
            }
        }.collect()
    }

    // Precondition: viewState must hold State.ActiveScreen here, because any other State subtype
    // makes this cast throw.
    val viewState = viewModel.viewState.value as State.ActiveScreen

    AppointmentSelectionScreen(
        screenState = viewState,
        onBackClick = { onEvent(Event.Back) },
        onCancelClick = { onEvent(Event.Cancel) },
        onContinueClick = { onEvent(Event.Continue) }
    )
}
