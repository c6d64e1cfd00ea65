/*
 * Holds the Compose pieces shared by the direct-sales screens: the top bar with progress, an
 * icon-led text row, full-screen loading and retry views, and the view shown when the chosen slot
 * was booked meanwhile. Each is stateless and reports clicks through the callbacks it gets.
 */
package com.welnezo.directsales.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.directsales.R
import com.welnezo.directsales.contactinformation.ContactInformationContract
import com.welnezo.directsales.dealerpicker.Dealer
import com.welnezo.directsales.price.VehicleDetailsModel

/** The flow's top bar: back (when given), close, and the wizard's [progress] below. */
@Composable
fun DirectSalesTopAppBar(onBackClick: (() -> Unit)?, onCancelClick: () -> Unit, progress: Float) {
    Column {
        TopAppBar(
            title = {},
            navigationIcon = onBackClick?.let {
                { IconButton(onClick = it) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") } }
            },
            actions = { IconButton(onClick = onCancelClick) { Icon(Icons.Filled.Close, contentDescription = "Close") } }
        )
        // progress is a fraction of the wizard from 0 to 1; the confirmation screen passes 1f for
        // a full bar.
        LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
    }
}

/** A line of text led by an icon. */
@Composable
fun ListItemWithIcon(@DrawableRes iconResId: Int, iconContentDescription: String, text: String, testTag: String) {
    // The test tag sits on the whole row, so tests find the icon and text together.
    Row(Modifier.padding(vertical = spacingS()).testTag(testTag), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(iconResId), iconContentDescription, Modifier.padding(end = spacingS()))
        Text(text, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
    }
}

/**
 * Shows one spinner centred in the full screen while a step loads.
 */
@Composable
fun LoadingView() {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) { CircularProgressIndicator() }
}

/**
 * Offers only a centred retry button; what retrying does is up to onRetry.
 */
@Composable
fun ErrorView(onRetry: () -> Unit) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        TextButton(onClick = onRetry) { Text(stringResource(R.string.directsale_error_retry)) }
    }
}

/** The slot was booked meanwhile: pick another time at the same dealer or another dealer. */
@Composable
fun ExistingAppointmentErrorView(
    state: ContactInformationContract.State.ExistingAppointmentError,
    onAppointmentAlreadyBookedClick: (dealer: Dealer) -> Unit,
    onAppointmentAlreadyConfirmedClick: (appointmentData: VehicleDetailsModel) -> Unit
) {
    // The message and the two choices stack in the centre of a padded full-screen column.
    Column(Modifier.fillMaxSize().padding(spacingL()), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.directsale_existing_appointment_error), color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h3)
        // Passes the dealer of the error state, the payload that the contact step's
        // NavigateToAppointmentSelection event carries, so another time can be picked there.
        TextButton(onClick = { onAppointmentAlreadyBookedClick(state.dealer) }) {
            Text(stringResource(R.string.directsale_existing_appointment_other_time))
        }
        // Passes the vehicle details instead, matching NavigateToDealerSelection, so a different
        // dealer can be chosen for the same vehicle.
        TextButton(onClick = { onAppointmentAlreadyConfirmedClick(state.vehicleDetails) }) {
            Text(stringResource(R.string.directsale_existing_appointment_other_dealer))
        }
    }
}
