/*
 * Helpers for a Material text field. They show the end clear icon only while the field holds
 * non-blank text, and clear the field when the icon is tapped. They also cut a value so it fits
 * beside the end icon, closing it with an ellipsis, measured just before the next draw.
 */
package com.welnezo.filterui.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.core.view.doOnPreDraw

import com.google.android.material.textfield.TextInputLayout

import kotlin.math.roundToInt

private fun TextInputLayout.ellipsizeToWidth(
    textView: TextView,
    value: String?,
    ellipsizeString: String,
    extraIconSpaceInPx: Int
): String? {
    value ?: return null
    if (value.isBlank()) {
        return null
    }

    // For example, with 10 characters, a 200 px view, a 40 px icon and 320 px of text plus
    // ellipsis, the coefficient is 0.5, so 5 characters are kept and shown as "ab...". From 1
    // upward, the whole value is kept.
    val ellipsizeWidth =
        textView.paint.measureText("$value$ellipsizeString")

    val width = endIconDrawable?.bounds?.width() ?: 0
    val iconWidth = width + extraIconSpaceInPx

    // This is null when the view is no wider than the icon area, and then the caller sets null
    // text.
    val availableWidth =
        textView.measuredWidth.takeUnless { it <= iconWidth }

    availableWidth ?: return null
    val coefficient = (availableWidth - iconWidth) / ellipsizeWidth
    return value.take((value.length * coefficient).roundToInt())
        .ellipsizeText(coefficient < 1, ellipsizeString)
}

private fun String.ellipsizeText(shouldEllipsize: Boolean, ellipsizeString: String) =
    when {
        !shouldEllipsize || isBlank() -> this
        else -> "${this.take((length - ellipsizeString.length).coerceAtLeast(0))}$ellipsizeString"
    }

private fun TextInputLayout.clearTextOnClick(view: View, action: () -> Unit) {
    // The action runs before the clear, so it still sees the old text.
    action()
    editText?.setText("")
}

// Temporarily puts a placeholder text in the field so the action runs against a layout measured with text.
fun TextInputLayout.doAfterHeightMeasure(action: () -> Unit) {
    val text = editText?.text.toString()
    editText?.setText(" ")
    action()
    editText?.setText(text)
}

fun TextInputLayout.hideClearIconIfTextBlank() {
    // Inside the action the field holds a single blank space, so the icon is hidden there; the
    // next line resets it from the restored text.
    doAfterHeightMeasure {
        isEndIconVisible = editText?.text.isNullOrBlank().not()
    }
    isEndIconVisible = editText?.text.isNullOrBlank().not()

    // Each call adds another watcher.
    editText?.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            isEndIconVisible = editText?.text.isNullOrBlank().not()
        }
    })
}

fun TextInputLayout.onBindClearIcon(action: () -> Unit) {
    setEndIconOnClickListener {
        clearTextOnClick(it, action)
    }
}

fun TextView.setEllipsizedText(
    textInputLayout: TextInputLayout,
    value: String?,
    ellipsizeString: String = "...",
    extraIconSpaceInPx: Int = 0
) {
    doOnPreDraw {
        text = textInputLayout.ellipsizeToWidth(this, value, ellipsizeString, extraIconSpaceInPx)
    }
}
