/*
 * Builds the Compose screen that asks a user to confirm or reject an Okta sign-in push. The screen
 * shows a heading, then four icon-and-text rows taken from an OktaConfirmationDialogState, then a
 * status line, then a filled "yes" button and an outlined "no" button. The load status is read
 * from the view model's confirmation UI state, not from the passed-in state. The yes and no clicks
 * go straight to the caller's callbacks.
 */
package com.welnezo.home.okta.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welnezo.core.R
import com.welnezo.core.compose.util.DefaultButtonWithNoElevation
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingXL
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core.ui.theme.spacingXXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.home.OktaPushViewModel
import com.welnezo.usermanagement.okta.OktaPushLoadState

/**
 * Gives an outlined look to a filled Button. It uses the background colour as fill and draws an
 * onSurface border that is spacingXXS() wide.
 */
@Composable
fun BorderButton(
    title: String,
    onActionClick: () -> Unit
) {
    Button(
        onClick = onActionClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 0.dp, 0.dp, 0.dp),
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(
            spacingXXS(),
            MaterialTheme.colors.onSurface
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onSurface
        ),
        content = {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = spacingXS()),
                textAlign = TextAlign.Center,
            )
        }
    )
}

/**
 * Screen title, with extra-large space above and below that separates it from the detail rows.
 */
@Composable
fun Heading() {
    Text(
        text = stringResource(id = R.string.okta_sign_in_confirm_dialog_title),
        modifier = Modifier.padding(top = spacingXXL(), bottom = spacingXXL()),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h5
    )
}

/**
 * One detail row: an icon that is spacingXL() square, a spacingM() gap, then the text. The row
 * wraps itself in As24BaseTheme, so it also gets theme values when used outside
 * OktaSignInConfirmationView.
 */
@Composable
fun OktaDialogItemView(
    title: String,
    @DrawableRes iconRes: Int
) {
    As24BaseTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = spacingL()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes screen readers skip the icon, which leaves the
            // text as the only label. The onSurface tint gives the icon the same colour as the
            // text.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .width(spacingXL())
                    .height(spacingXL()),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
            )
            Spacer(modifier = Modifier.width(spacingM()))
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Composable
fun OktaSignInConfirmationScreen(
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
    state: OktaConfirmationDialogState,
    viewModel: OktaPushViewModel
) {
    // Passes all arguments straight on unchanged.
    OktaSignInConfirmationView(onYesClicked, onNoClicked, state, viewModel)
}

@Composable
fun OktaSignInConfirmationView(
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
    state: OktaConfirmationDialogState,
    viewModel: OktaPushViewModel
) {
    // collectAsState() with no initial value reads the current value of the StateFlow and
    // recomposes when it changes. The safe call below allows for a null value.
    val uiState = viewModel.oktaConfirmationUiState.collectAsState().value
    As24BaseTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacingXL()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows appear in a fixed order: link, location, time, operating system. Each row shows
            // its field text as given, so an empty string gives a row with only an icon.
            Heading()
            OktaDialogItemView(
                state.link,
                R.drawable.link
            )
            OktaDialogItemView(
                state.location,
                R.drawable.ic_location
            )
            OktaDialogItemView(
                state.time,
                R.drawable.time
            )
            OktaDialogItemView(
                state.operationSystem,
                R.drawable.monitor
            )
            // The status comes from the view model's state. The oktaPushLoadState field of the
            // state parameter is not read here.
            OktaStatusView(uiState?.oktaPushLoadState)
            // The four spacing values are passed by position, so their meaning comes from
            // DefaultButtonWithNoElevation's parameter order.
            DefaultButtonWithNoElevation(
                stringResource(id = R.string.yes_it_is_me),
                onYesClicked,
                spacingL(),
                0.dp,
                0.dp,
                spacingL()
            )
            BorderButton(
                stringResource(id = R.string.no_it_is_not_me),
                onNoClicked
            )
        }
    }
}

@AutoScoutDefaultPreview
@Composable
private fun OktaSignInConfirmationViewPreview() {
    // Builds a fresh OktaPushViewModel. The status line therefore shows whatever that new instance
    // holds, not the Loading value set in the sample state.
    OktaSignInConfirmationScreen(
        onYesClicked = {},
        onNoClicked = {},
        state = OktaConfirmationDialogState(
            link = "marketplace.example",
            location = "Near Budapest, Hungary",
            time = "Just now",
            operationSystem = "MacOS, Monterey",
            oktaPushLoadState = OktaPushLoadState.Loading
        ), viewModel = OktaPushViewModel()
    )
}
