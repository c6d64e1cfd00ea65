package com.welnezo.filterui.ui.contractduration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A typed from-to range; either end may be missing. */
@Parcelize
data class Range(val fromValue: String?, val toValue: String?) : Parcelable
