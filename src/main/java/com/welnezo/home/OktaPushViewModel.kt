/*
 * Holds two state flows for the Okta push dialogs plus the last push token answered:
 * getInitialConfirmationUiState publishes a confirmation state, which updateConfirmationLoadState
 * then advances, while the sign-in-faster state is replaced whole on each update.
 */
package com.welnezo.home

import androidx.lifecycle.ViewModel
import com.welnezo.home.okta.ui.OktaConfirmationDialogState
import com.welnezo.home.okta.ui.SignInFasterDialogState
import com.welnezo.usermanagement.okta.ChallengeDetails
import com.welnezo.usermanagement.okta.OktaPushLoadState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * State of the Okta push dialogs on the home screen: the sign-in confirmation and "sign in faster".
 */
class OktaPushViewModel @Inject constructor() : ViewModel() {
    private val confirmationUiState = MutableStateFlow<OktaConfirmationDialogState?>(null)
    private val signInFasterState = MutableStateFlow(SignInFasterDialogState())
    /**
     * Only the latest answered token is kept, so tokens a, a, b, a give true, false, true, true;
     * an empty token is never answered and leaves it unchanged.
     */
    private var resolvedJws: String? = null

    val oktaConfirmationUiState: StateFlow<OktaConfirmationDialogState?> = confirmationUiState
    val signInFasterUiState: StateFlow<SignInFasterDialogState> = signInFasterState
    /**
     * Reads the current value on every access, not a copy taken at construction.
     */
    val initialSignInFasterUiState get() = signInFasterState.value

    /** True once for each push token, so a returning screen doesn't answer the same push again. */
    fun shouldResolveChallenge(jws: String): Boolean =
        (jws.isNotEmpty() && jws != resolvedJws).also { if (it) resolvedJws = jws }

    fun getInitialConfirmationUiState(details: ChallengeDetails) = OktaConfirmationDialogState(
        details.link, details.location, details.time, details.operationSystem, OktaPushLoadState.Idle
    ).also { confirmationUiState.value = it }

    fun updateConfirmationLoadState(oktaPushLoadState: OktaPushLoadState) {
        // Does nothing while no confirmation state has been published.
        confirmationUiState.update { it?.copy(oktaPushLoadState = oktaPushLoadState) }
    }

    fun updateSignFasterLoadState(oktaPushLoadState: OktaPushLoadState) {
        signInFasterState.value = SignInFasterDialogState(oktaPushLoadState)
    }
}
