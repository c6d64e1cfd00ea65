/*
 * A vertical LinearLayout that inflates the title and subtitle views into itself and sets their
 * texts. The subtitle takes any CharSequence, so styled text keeps its spans.
 */
package com.welnezo.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A home widget's title and subtitle.
 */
class WidgetHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Inflates with this as root, so the layout's children are added into this LinearLayout.
        inflate(context, R.layout.widget_headline, this)
    }

    fun setTexts(title: String, subtitle: CharSequence) {
        findViewById<TextView>(R.id.home_widget_title).text = title
        findViewById<TextView>(R.id.home_widget_subtitle).text = subtitle
    }
}
