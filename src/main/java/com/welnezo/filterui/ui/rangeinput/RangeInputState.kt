/*
 * Parcelable state of a range input control: its availability, visibility and title, plus the
 * selected Range, which may be null.
 */
package com.welnezo.filterui.ui.rangeinput

import android.os.Parcelable
import com.welnezo.filterui.ui.ControlState
import kotlinx.parcelize.Parcelize

@Parcelize
data class RangeInputState(
    override val available: Boolean = true,
    override val hidden: Boolean = false,
    override val title: String = "",
    val selected: Range?
) : ControlState, Parcelable
