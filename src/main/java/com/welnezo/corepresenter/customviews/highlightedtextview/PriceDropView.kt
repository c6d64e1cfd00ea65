/*
 * Sets its text either to the current price alone or to the struck-through previous price, two
 * spaces and the bold current price.
 */
package com.welnezo.corepresenter.customviews.highlightedtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.strikeThrough

/**
 * Shows a price; after a drop, the old price struck through before the new one.
 */
class PriceDropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setPrice(previousPrice: String?, actualPrice: String, hasPriceDropped: Boolean) {
        // Both the drop flag and a previous price are needed: a drop with a null previousPrice
        // shows only the plain actual price.
        text = if (hasPriceDropped && previousPrice != null) {
            buildSpannedString {
                strikeThrough { append(previousPrice) }
                append("  ")
                bold { append(actualPrice) }
            }
        } else {
            actualPrice
        }
    }
}
