/*
 * Drives the appointment confirmation screen. Button callbacks become Events sent to the view
 * model, and its navigation effects are collected to go back, open the stock list, or launch an
 * email app chooser. ToStockListScreen and Cancel both end in the same stock-list navigation.
 */
package com.welnezo.directsales.confirmation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.welnezo.directsales.R
import com.welnezo.directsales.confirmation.AppointmentConfirmationContract.Effect.Navigation
import com.welnezo.directsales.confirmation.AppointmentConfirmationContract.Event
import com.welnezo.directsales.contactinformation.ContactInformationDestination
import com.welnezo.navigation.crossmodule.ToStockListNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
internal fun AppointmentConfirmationView(
    viewModel: AppointmentConfirmationViewModel,
    navController: NavController,
    toStockListNavigator: ToStockListNavigator
) {
    // The context is captured so that openEmailChooser can start activities and resolve the
    // chooser title.
    val context = LocalContext.current
    val onEvent: (Event) -> Unit = { event -> viewModel.setEvent(event) }

    LaunchedEffect(viewModel, context, navController) {
        viewModel.effect.onEach { effect ->
            when(effect) {
                is Navigation.ToStockListScreen -> toStockListNavigator.openStockList()
                is Navigation.ToEmailApplication -> openEmailChooser(context)
                Navigation.Back -> navController.navigateUp()
                Navigation.Cancel -> toStockListNavigator.openStockList()
            }
        }.collect()
    }

    AppointmentConfirmationScreen(
        onBack = { onEvent(Event.Back) },
        onCancel = { onEvent(Event.Cancel) },
        onOpenEmail = { onEvent(Event.OpenEmail) },
        onGoBackToOverview = { onEvent(Event.GoBackToOverview) },
    )
}

/**
 * Builds a selector intent for ACTION_MAIN with CATEGORY_APP_EMAIL, so it opens an email app's
 * main screen instead of composing a message. It then wraps that intent in a chooser titled with
 * the confirmation button string.
 */
private fun openEmailChooser(context: Context) {
    val emailIntent = android.content.Intent.makeMainSelectorActivity(
        android.content.Intent.ACTION_MAIN,
        android.content.Intent.CATEGORY_APP_EMAIL
    )
    // NEW_TASK lets startActivity work even when the context is not an Activity.
    emailIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(
        android.content.Intent.createChooser(
            emailIntent,
            context.getString(R.string.directsale_appointment_confirmation_button)
        )
    )
}
