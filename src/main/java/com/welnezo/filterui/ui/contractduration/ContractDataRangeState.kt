/*
 * Parcelable state for the range control, holding availability, hidden flag, title, all item
 * labels and the selected Range, which may be null.
 */
package com.welnezo.filterui.ui.contractduration

import android.os.Parcelable
import com.welnezo.filterui.ui.ControlState
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractDataRangeState(
    override val available: Boolean = true,
    override val hidden: Boolean = false,
    override val title: String = "",
    val allItems: List<String>,
    val selected: Range?
) : ControlState, Parcelable
