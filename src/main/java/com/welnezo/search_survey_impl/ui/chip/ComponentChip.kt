/*
 * A chip counts as selected exactly when it has a position.
 */
package com.welnezo.search_survey_impl.ui.chip

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A search mask section as a chip; [position] is its place in the chosen order, null while not chosen. */
data class ComponentChip(
    val id: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val position: Int?
) {
    /**
     * The getter is renamed on the JVM so it does not clash with the isSelected function below.
     */
    @get:JvmName("selected")
    val isSelected: Boolean get() = position != null

    fun isSelected(): Boolean = isSelected
}
