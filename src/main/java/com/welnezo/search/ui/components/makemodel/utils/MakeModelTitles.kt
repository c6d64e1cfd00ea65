package com.welnezo.search.ui.components.makemodel.utils

/** Texts of the make and model screens. */
object MakeModelUtils {
    /** A model's or line's label as a row title; none for no label. */
    fun stripTitle(title: String?): String = title.orEmpty().trim()
}
