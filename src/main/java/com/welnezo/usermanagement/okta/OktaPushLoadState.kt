/*
 * Parcelable so that the state can be kept in a bundle; Idle also stands for a failed opt-in.
 */
package com.welnezo.usermanagement.okta

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Progress of a push sign-in step: opting in, or answering a sign-in challenge.
 */
@Parcelize
enum class OktaPushLoadState : Parcelable {
    Idle,
    Loading,
    Success
}
