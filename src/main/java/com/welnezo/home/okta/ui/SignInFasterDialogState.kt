/*
 * Holds the sign-in-faster dialog's Okta push load state as a parcelable value, starting at Idle.
 */
package com.welnezo.home.okta.ui

import android.os.Parcelable
import com.welnezo.usermanagement.okta.OktaPushLoadState
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignInFasterDialogState(
    val oktaPushLoadState: OktaPushLoadState = OktaPushLoadState.Idle
) : Parcelable
