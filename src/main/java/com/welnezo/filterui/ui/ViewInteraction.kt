package com.welnezo.filterui.ui

import android.view.View

/** Lets the view take touches and clicks, or not. */
fun View.enableInteraction(enable: Boolean) {
    isEnabled = enable
    isClickable = enable
}

/** Shows [view]. */
fun expand(view: View) {
    view.visibility = View.VISIBLE
}

/** Hides [view]. */
fun collapse(view: View) {
    view.visibility = View.GONE
}
