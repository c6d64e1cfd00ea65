package com.welnezo.corepresenter.customviews.highlightedtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text set off on a highlight marker (the layout gives the marker's colour as background).
 */
class HighlightedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
