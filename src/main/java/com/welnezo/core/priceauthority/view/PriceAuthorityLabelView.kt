/*
 * A plain text view for the price rating, filled through configure.
 */
package com.welnezo.core.priceauthority.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

/**
 * Shows a listing's price rating.
 */
class PriceAuthorityLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)

/** Shows [config]'s label, or hides the view when there is no rating. */
fun PriceAuthorityLabelView.configure(config: PriceAuthorityConfig?) {
    /**
     * A null config clears the text, and the next line hides the view as GONE through isVisible.
     */
    text = config?.label
    isVisible = config != null
}
