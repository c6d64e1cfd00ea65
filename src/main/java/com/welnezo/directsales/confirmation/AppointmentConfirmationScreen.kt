/*
 * Draws the confirmation step as a stateless composable: the shared top bar with back and close, a
 * title, a primary button that calls onOpenEmail and an outlined button back to the stock list.
 * All clicks go straight to the hoisted callbacks, so the caller turns them into the view model's
 * events.
 */
package com.welnezo.directsales.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnezo.core.compose.util.DefaultButtonNoElevation
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.directsales.R
import com.welnezo.directsales.common.DirectSalesTopAppBar

/** The booked appointment: open the e-mail app for its confirmation, or go back to the stock list. */
@Composable
fun AppointmentConfirmationScreen(
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onOpenEmail: () -> Unit,
    onGoBackToOverview: () -> Unit
) {
    // Wraps the page in the app's base theme so the MaterialTheme colours and typography below
    // resolve to it.
    As24BaseTheme {
        Column(Modifier.fillMaxSize()) {
            // Progress 1f fills the bar, as this is the flow's last step; back is always shown
            // because onBack is never null.
            DirectSalesTopAppBar(onBack, onCancel, 1f)
            Column(Modifier.padding(spacingL())) {
                Text(
                    stringResource(R.string.directsale_appointment_confirmation_title),
                    Modifier.padding(top = spacingXXL(), bottom = spacingL()),
                    MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.h1
                )
                DefaultButtonNoElevation(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.directsale_appointment_confirmation_button),
                    backgroundColor = MaterialTheme.colors.primary,
                    contentColor = MaterialTheme.colors.onPrimary,
                    onActionClick = onOpenEmail
                )
                OutlinedButton(onClick = onGoBackToOverview, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.directsale_appointment_confirmation_back_to_stock_list))
                }
            }
        }
    }
}
