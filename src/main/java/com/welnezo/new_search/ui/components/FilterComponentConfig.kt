/*
 * Describes how a filter component is presented: whether it can be hidden, its title as a resource
 * or text, and its icon.
 */
package com.welnezo.new_search.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FilterComponentConfig(
    val isHideable: Boolean = true,
    @StringRes val titleRes: Int? = null,
    val title: String? = null,
    @DrawableRes val iconRes: Int? = null
)
