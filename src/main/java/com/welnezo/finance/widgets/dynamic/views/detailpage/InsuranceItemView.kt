/*
 * Inflates its layout into itself on creation, stacked vertically; bindView then sets the title
 * from the item's string resource and the price text, which turns empty when value is null.
 */
package com.welnezo.finance.widgets.dynamic.views.detailpage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.welnezo.core.extensions.inflate
import com.welnezo.finance.R

/**
 * One coverage tile: its title and monthly price (empty while not known).
 */
class InsuranceItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(R.layout.insurance_item_view, true)
    }

    fun bindView(value: String?, item: InsuranceItem) {
        findViewById<TextView>(R.id.insuranceItemTitle).setText(item.title)
        findViewById<TextView>(R.id.insuranceItemValue).text = value.orEmpty()
    }
}
