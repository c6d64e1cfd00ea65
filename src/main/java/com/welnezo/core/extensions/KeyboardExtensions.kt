/*
 * Opens and closes the soft keyboard through the InputMethodManager system service, either for one
 * view or, on a tap, for a whole group.
 */
package com.welnezo.core.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard of [view]'s window. */
fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Closes the soft keyboard of this view's window. */
@JvmName("hideKeyboardOf")
fun View.hideKeyboard() = hideKeyboard(this)

/** A tap on this group outside its inputs closes the soft keyboard. */
fun android.view.ViewGroup.setKeyboardClosing() = setOnClickListener { it.hideKeyboard() }

/** Focuses this view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    // The input method shows the keyboard only for the focused view, so focus is requested first.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}
