/*
 * Extension helpers for the registration view containers. The FloatLabelLayout focus helpers pass
 * only EditText views to their callbacks. One focus handler clears a field when it gains focus and
 * puts the previous value back if the field is left empty. The other helpers set hints, show
 * errors with focus, disable text input, filter error lists by type and check for dealer accounts.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welnezo.core.types.CustomerType
import com.welnezo.core.types.UserInformationResponse
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.usermanagement.network.InputError

fun View.allowViewInteractions(allowInteractions: Boolean) {
    this.isClickable = allowInteractions
    this.isEnabled = allowInteractions
}

fun FloatLabelLayout.onFocusChange(action: (EditText, Boolean) -> Unit) {
    setCustomOnFocusChangeListener { view, hasFocus ->
        notifyEditTextFocus(action, view, hasFocus)
    }
}

fun FloatLabelLayout.onFocusChangeWithDefaultRestore(previousValue: String, updateBlock: () -> Unit) {
    setCustomOnFocusChangeListener { view, hasFocus ->
        restoreDefaultOnFocusLoss(updateBlock, previousValue, view, hasFocus)
    }
}

private fun notifyEditTextFocus(action: (EditText, Boolean) -> Unit, view: View, hasFocus: Boolean) {
    if (view is EditText) action(view, hasFocus)
}

/**
 * When the field gains focus it is emptied. When it loses focus while still empty, previousValue
 * is restored and the cursor is put at its end, so "Berlin" puts the cursor at 6. Only a non-empty
 * entry runs updateBlock.
 */
private fun FloatLabelLayout.restoreDefaultOnFocusLoss(updateBlock: () -> Unit, previousValue: String, view: View, hasFocus: Boolean) {
    if (view !is EditText) return

    if (hasFocus) {
        editText.setText("")
    } else {
        if (editText.text.isNullOrEmpty()) {
            editText.setText(previousValue)
            editText.setSelection(previousValue.length)
        } else {
            updateBlock()
        }
    }
}

fun FloatLabelLayout.onFocusRemoved(action: (EditText) -> Unit) =
        this.onFocusChange { editText, hasFocus ->
            if (!hasFocus) {
                action(editText)
            }
        }

/**
 * When check() is true, the view is disabled and its keyListener is removed so it takes no typed
 * input. check is invoked once for each of the two steps.
 */
fun TextView.disable(check: () -> Boolean) {
    isEnabled = !check()
    if (check()) {
        keyListener = null
    }
}

inline fun <reified I : InputError> List<InputError>.removeErrorType() = this.filter { it.javaClass != I::class.java }

fun FloatLabelLayout.setCustomHint(text: String) {
    setHint(text)
    editText.hint = text
}

/**
 * Shows the error text on the view and moves focus to it unless it already has focus.
 */
fun TextView.handleError(error: InputError) {
    setError(error.errorText)

    if (!hasFocus()) {
        requestFocus()
    }
}

fun UserInformationResponse.isDealer(): Boolean {
    return customerType == CustomerType.DEALER
}
