package com.welnezo.home.okta.ui

import android.os.Parcelable
import com.welnezo.usermanagement.okta.OktaPushLoadState
import kotlinx.parcelize.Parcelize

/**
 * What the sign-in confirmation sheet shows about the attempt, and how far the answer has got.
 */
@Parcelize
data class OktaConfirmationDialogState(
    val link: String,
    val location: String,
    val time: String,
    val operationSystem: String,
    val oktaPushLoadState: OktaPushLoadState
) : Parcelable
