/*
 * Contract for converting between a field's display text and its typed value.
 */
package com.welnezo.core.ui.compose.textinputformatting.formatting

interface InputValueFormatter<T> {
    fun formatFromString(formattedVal: String?): T?
    fun formatToString(rawVal: T?): String
}
