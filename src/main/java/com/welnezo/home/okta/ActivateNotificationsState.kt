/*
 * A Parcelable with no fields, so parceling it writes no data.
 */
package com.welnezo.home.okta

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ActivateNotificationsState : Parcelable
