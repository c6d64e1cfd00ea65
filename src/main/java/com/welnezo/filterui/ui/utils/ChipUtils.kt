/*
 * Builds Material chips with a label, either checkable for a range or not checkable for the more
 * chip.
 */
package com.welnezo.filterui.ui.utils

import android.content.Context
import com.google.android.material.chip.Chip

/** A checkable chip showing [label]. */
fun createDefaultChip(context: Context, label: String): Chip = Chip(context).apply {
    text = label
    isCheckable = true
}

/** The chip that opens the full list; it is not checkable. */
fun createMoreChip(context: Context, label: String): Chip = Chip(context).apply {
    text = label
    isCheckable = false
}
