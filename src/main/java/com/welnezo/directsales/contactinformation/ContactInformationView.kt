/*
 * Connects the contact information view model to ContactInformationScreen. It reads the current
 * view state, turns each screen callback into a contract event passed to viewModel.setEvent, and
 * collects the view model's effects in a coroutine tied to the composition. Each navigation effect
 * becomes either a NavController route or, for cancel, a jump to the stock list in another module.
 */
package com.welnezo.directsales.contactinformation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.welnezo.directsales.appointment.AppointmentSelectionDestination
import com.welnezo.directsales.confirmation.AppointmentConfirmationDestination
import com.welnezo.directsales.dealerpicker.DealerSelectionDestination
import com.welnezo.navigation.crossmodule.ToStockListNavigator

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun ContactInformationView(
    viewModel: ContactInformationViewModel,
    navController: NavController,
    toStockListNavigator: ToStockListNavigator,
) {

    val state = viewModel.viewState.value
    val context = LocalContext.current

    // The collector restarts if the view model, context or nav controller instance changes, and
    // stops when this view leaves composition; collect() only drives the onEach handler.
    LaunchedEffect(viewModel, context, navController) {
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is ContactInformationContract.Effect.Navigation.ToAppointmentConfirmation ->
                        navController.navigate(AppointmentConfirmationDestination.routeTo())
                    // Cancel leaves through the cross-module navigator instead of navController.
                    ContactInformationContract.Effect.Navigation.Cancel -> toStockListNavigator.openStockList()
                    is ContactInformationContract.Effect.Navigation.ToAppointmentSelection -> navController.navigate(
                        AppointmentSelectionDestination.routeTo(effect.dealer)
                    ) {
                        // Drops any appointment selection entry already on the back stack, that
                        // entry included, before pushing the new one, so repeated navigation
                        // leaves one copy of that screen.
                        popUpTo(AppointmentSelectionDestination.route) {
                            inclusive = true
                        }
                    }

                    is ContactInformationContract.Effect.Navigation.ToDealerSelection -> navController.navigate(
                        DealerSelectionDestination.routeTo(
                            effect.vehicleDetailsModel
                        )
                    ) {
                        // Same rule for dealer selection: an existing entry is removed before the
                        // new route is pushed.
                        popUpTo(DealerSelectionDestination.route) {
                            inclusive = true
                        }
                    }

                    else -> Unit
                }
            }
            .collect()
    }

    // Any other effect type is ignored by this view.
    ContactInformationScreen(
        viewModel = viewModel,
        screenState = state,
        onBackClick = null,
        onCancelClick = { viewModel.setEvent(ContactInformationContract.Event.Cancel) },
        onBookAppointmentClick = { viewModel.setEvent(ContactInformationContract.Event.BookAppointment(it)) },
        onRefreshClick = { viewModel.setEvent(ContactInformationContract.Event.Refresh(it)) },
        onAppointmentAlreadyBookedClick = {
            viewModel.setEvent(
                ContactInformationContract.Event.NavigateToAppointmentSelection(
                    it
                )
            )
        },
        onAppointmentAlreadyConfirmedClick = {
            viewModel.setEvent(
                ContactInformationContract.Event.NavigateToDealerSelection(it)
            )
        },
    )
}
