/*
 * Wires a text field to a Filter. Each text change runs the filter with the whole current text,
 * and a click calls onTapped. A layout without an EditText is left untouched.
 */
package com.welnezo.core.ui.views

import android.widget.Filter
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout

/** Text typed in this field narrows [filter]; [onTapped] runs when the field is tapped. */
fun TextInputLayout.asFilterInput(filter: Filter, onTapped: () -> Unit = {}) {
    editText?.doAfterTextChanged { filter.filter(it) }
    editText?.setOnClickListener { onTapped() }
}
