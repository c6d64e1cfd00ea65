/*
 * Shows the sign-in faster dialog in the shared layout and fills its status slot with a spinner
 * driven by the view model's sign-in faster state.
 */
package com.welnezo.home.okta

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.welnezo.core.R
import com.welnezo.home.OktaPushViewModel
import com.welnezo.home.okta.ui.OktaStatusView

/**
 * Offers to confirm sign-ins with a push instead of a password.
 */
@Composable
fun SignInFasterDialogScreen(onPositiveButton: () -> Unit, onNegativeButton: () -> Unit, viewModel: OktaPushViewModel) {
    // collectAsState recomposes when updateSignFasterLoadState publishes a new state.
    val state = viewModel.signInFasterUiState.collectAsState().value
    PushLoginDialogContent(
        R.string.sign_in_faster_dialog_title,
        R.string.sign_in_faster_dialog_text,
        R.string.sign_in_faster_dialog_positive,
        R.string.sign_in_faster_dialog_negative,
        onPositiveButton,
        onNegativeButton
    ) { OktaStatusView(state.oktaPushLoadState) }
}
