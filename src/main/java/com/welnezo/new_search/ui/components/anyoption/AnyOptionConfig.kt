package com.welnezo.new_search.ui.components.anyoption

import androidx.annotation.StringRes

/**
 * Configuration for the "Any option" option.
 *
 * @property text The text displayed for the "Any option" option.
 * @property textRes The string resource ID for the text displayed for the "Any option" option.
 * @property onClick The callback function to be executed when the "Any option" option is clicked.
 */
data class AnyOptionConfig(
    val text: String? = null,
    @StringRes val textRes: Int? = null,
    val onClick: () -> Unit
)
