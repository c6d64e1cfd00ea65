package com.welnezo.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.welnezo.core.extensions.inflate
import com.welnezo.widgets.R

/**
 * The headline of a home widget: [R.id.home_widget_title] over [R.id.home_widget_subtitle].
 */
class WidgetHeadline(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        inflate(R.layout.widget_headline, true)
    }
}
