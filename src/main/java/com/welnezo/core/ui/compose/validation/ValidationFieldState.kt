/*
 * Holds a field's entered text, parsed value and error flag, and is parcelable so it can be saved.
 */
package com.welnezo.core.ui.compose.validation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidationFieldState<T>(
    val data: String? = null,
    val rawData: T? = null,
    val error: Boolean = false
) : Parcelable {
    fun isWrongInput() = rawData == null || error
}
