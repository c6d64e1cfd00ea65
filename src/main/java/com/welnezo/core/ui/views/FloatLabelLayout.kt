/*
 * Adds a label TextView above its first EditText child. The label shows when the field has text,
 * or when it is focused while the focus setting allows it. Otherwise the label stays invisible but
 * keeps its space, so the field does not jump.
 */
package com.welnezo.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged

/**
 * A text field whose hint floats above it as a label once the field holds text (or, unless told
 * otherwise, as soon as it takes focus). Wraps the one EditText it is given in the layout.
 */
class FloatLabelLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val label = TextView(context)
    lateinit var editText: EditText
        private set
    private var shouldAnimateBeforeFocusChange = true

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must declare an EditText child, else first() throws; editText is only set
        // from here on.
        editText = children.filterIsInstance<EditText>().first()
        addView(label, 0)
        editText.doAfterTextChanged { updateLabel() }
        // Installs the label-updating focus listener. setCustomOnFocusChangeListener must not be
        // called before inflation finishes, and each call replaces the previous listener while
        // still updating the label first.
        setCustomOnFocusChangeListener { _, _ -> }
    }

    private fun updateLabel() {
        label.visibility = if (editText.text.isNotEmpty() || (shouldAnimateBeforeFocusChange && editText.hasFocus())) VISIBLE else INVISIBLE
    }

    /**
     * Sets only the label text; the EditText's own hint is left as it is.
     */
    fun setHint(text: String) {
        label.text = text
    }

    /**
     * Takes effect at the next text or focus change, not at once.
     */
    fun setShouldAnimateBeforeFocusChange(animate: Boolean) {
        shouldAnimateBeforeFocusChange = animate
    }

    /** [listener] hears the field's focus changes, after the label is updated. */
    fun setCustomOnFocusChangeListener(listener: (View, Boolean) -> Unit) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            updateLabel()
            listener(view, hasFocus)
        }
    }
}
