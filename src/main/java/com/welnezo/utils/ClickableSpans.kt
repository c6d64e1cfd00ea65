/*
 * Turns part of a spannable string into a clickable link that is drawn in its own style.
 */
package com.welnezo.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Makes the first [text] in this string a link drawn with [style] that runs [onClick]. */
fun SpannableString.addClickableSpan(text: String, style: TextPaint.() -> Unit, onClick: () -> Unit): SpannableString = apply {
    val start = indexOf(text)
    // When text does not occur in the string, the string comes back unchanged.
    if (start < 0) return@apply
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(paint: TextPaint) {
            // The default link drawing runs first, so style can override its colour and underline.
            super.updateDrawState(paint)
            paint.style()
        }
    }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
