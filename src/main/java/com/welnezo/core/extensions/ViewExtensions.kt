/*
 * Shorthands that set a view's visibility to visible or gone.
 */
package com.welnezo.core.extensions

import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view without keeping its space. */
fun View.gone() {
    visibility = View.GONE
}
