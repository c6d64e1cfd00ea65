package com.welnezo.utils

import android.os.Parcelable

/**
 * A listing being made, as the login screen keeps it.
 */
interface VehicleInsertionItemInterface : Parcelable
