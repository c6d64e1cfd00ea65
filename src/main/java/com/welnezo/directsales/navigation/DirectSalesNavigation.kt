/*
 * Wires the direct-sales steps into a Compose NavHost. Each destination builds its view model
 * through ViewModelsFactory inside viewModel { }, so one instance lives per back-stack entry and
 * survives recomposition. Route arguments are read from the entry: a guid for the price step and a
 * JSON VehicleDetailsModel for the dealer step. The private Route composables turn one-shot
 * effects into navigation and turn UI callbacks into events.
 */
package com.welnezo.directsales.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.welnezo.directsales.DirectSalesType
import com.welnezo.directsales.ViewModelsFactory
import com.welnezo.directsales.appointment.AppointmentSelectionDestination
import com.welnezo.directsales.appointment.AppointmentSelectionView
import com.welnezo.directsales.confirmation.AppointmentConfirmationDestination
import com.welnezo.directsales.confirmation.AppointmentConfirmationView
import com.welnezo.directsales.contactinformation.ContactInformationDestination
import com.welnezo.directsales.contactinformation.ContactInformationView
import com.welnezo.directsales.dealerpicker.DealerSelectionContract
import com.welnezo.directsales.dealerpicker.DealerSelectionDestination
import com.welnezo.directsales.dealerpicker.DealerSelectionScreen
import com.welnezo.directsales.dealerpicker.DealerSelectionViewModel
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.price.AverageAskingPriceContract
import com.welnezo.directsales.price.AverageAskingPriceDestination
import com.welnezo.directsales.price.AverageAskingPriceScreen
import com.welnezo.directsales.price.AverageAskingPriceViewModel
import com.welnezo.navigation.crossmodule.ToStockListNavigator
import kotlinx.serialization.json.Json

/**
 * The flow's steps: price -> dealer -> appointment -> contact -> confirmation. Leaving the flow
 * (cancel, or back from its first step) goes to the stock list.
 */
@Composable
fun DirectSalesNavigation(
    startRoute: String,
    type: DirectSalesType,
    navController: NavHostController,
    viewModelsFactory: ViewModelsFactory,
    toStockListNavigator: ToStockListNavigator
) {
    NavHost(navController = navController, startDestination = startRoute) {
        // The guid argument is required. The double !! throws if the entry has no arguments or no
        // guid.
        composable(AverageAskingPriceDestination.route) { entry ->
            val guid = VehicleGuid(entry.arguments!!.getString(AverageAskingPriceDestination.ARGUMENT)!!)
            // The guid is captured by the factory lambda, so it is used only when the entry's view
            // model is first created.
            AverageAskingPriceRoute(viewModel { viewModelsFactory.averageAskingPriceViewModel(guid) }, navController, toStockListNavigator)
        }
        // The argument is the VehicleDetailsModel JSON from DealerSelectionDestination.routeTo.
        // Its type is inferred from dealerSelectionViewModel's parameter, and it is decoded only
        // when the view model is created.
        composable(DealerSelectionDestination.route) { entry ->
            val json = entry.arguments!!.getString(DealerSelectionDestination.ARGUMENT)!!
            DealerSelectionRoute(
                viewModel { viewModelsFactory.dealerSelectionViewModel(Json.decodeFromString(json)) }, navController, toStockListNavigator
            )
        }
        // The last three steps take no route arguments, and their view models are built without
        // parameters.
        composable(AppointmentSelectionDestination.route) {
            AppointmentSelectionView(viewModel { viewModelsFactory.appointmentSelectionViewModel() }, navController, toStockListNavigator)
        }
        composable(ContactInformationDestination.route) {
            ContactInformationView(viewModel { viewModelsFactory.contactInformationViewModel() }, navController, toStockListNavigator)
        }
        composable(AppointmentConfirmationDestination.route) {
            AppointmentConfirmationView(viewModel { viewModelsFactory.appointmentConfirmationViewModel() }, navController, toStockListNavigator)
        }
    }
}

/**
 * Bridges the price view model and its screen. Navigation happens only through effects, never
 * directly from a click.
 */
@Composable
private fun AverageAskingPriceRoute(
    viewModel: AverageAskingPriceViewModel,
    navController: NavController,
    toStockListNavigator: ToStockListNavigator
) {
    // Keyed on the view model, so collection starts once per instance and stops when this leaves
    // composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is AverageAskingPriceContract.Effect.Navigation.ToDealerSelection ->
                    navController.navigate(DealerSelectionDestination.routeTo(effect.vehicleDetails))
                // Back does not pop here. Both Back and Cancel open the stock list.
                AverageAskingPriceContract.Effect.Navigation.Back,
                AverageAskingPriceContract.Effect.Navigation.Cancel -> toStockListNavigator.openStockList()
            }
        }
    }
    // The current state is read on each composition, and every user action goes back as an event.
    AverageAskingPriceScreen(
        item = viewModel.viewState.value,
        onBackClick = { viewModel.setEvent(AverageAskingPriceContract.Event.Back) },
        onCancelClick = { viewModel.setEvent(AverageAskingPriceContract.Event.Cancel) },
        onChooseDealershipClick = { viewModel.setEvent(AverageAskingPriceContract.Event.ChooseDealership(it)) }
    )
}

/**
 * Same bridge for the dealer step, with its own back handling.
 */
@Composable
private fun DealerSelectionRoute(
    viewModel: DealerSelectionViewModel,
    navController: NavController,
    toStockListNavigator: ToStockListNavigator
) {
    // Keyed like the price route, so effects are collected once per view-model instance.
    LaunchedEffect(viewModel) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is DealerSelectionContract.Effect.Navigation.ToAppointmentSelection ->
                    navController.navigate(AppointmentSelectionDestination.routeTo(effect.dealer))
                // Unlike the price step, Back pops to the previous entry instead of leaving the
                // flow.
                DealerSelectionContract.Effect.Navigation.Back -> navController.navigateUp()
                DealerSelectionContract.Effect.Navigation.Cancel -> toStockListNavigator.openStockList()
            }
        }
    }
    // Search and a suggestion tap both send ApplyZipCode, so the view model handles them the same
    // way.
    DealerSelectionScreen(
        screenState = viewModel.viewState.value,
        onBackClick = { viewModel.setEvent(DealerSelectionContract.Event.Back) },
        onCancelClick = { viewModel.setEvent(DealerSelectionContract.Event.Cancel) },
        onRefreshClick = { viewModel.setEvent(DealerSelectionContract.Event.Refresh) },
        onSetUpAppointmentClick = { viewModel.setEvent(DealerSelectionContract.Event.SetUpAppointment(it)) },
        onChangeLocationClick = { viewModel.setEvent(DealerSelectionContract.Event.ChangeLocation) },
        onApplyZipCodeClick = { viewModel.setEvent(DealerSelectionContract.Event.ApplyZipCode(it)) },
        onQueryChanged = { viewModel.setEvent(DealerSelectionContract.Event.QueryChanged(it)) },
        onSearchClick = { viewModel.setEvent(DealerSelectionContract.Event.ApplyZipCode(it)) }
    )
}
