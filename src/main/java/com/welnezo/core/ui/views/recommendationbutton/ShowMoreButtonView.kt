/*
 * Stacks a horizontal row of thumbnails above a text label, filled through loadImages and setText.
 */
package com.welnezo.core.ui.views.recommendationbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welnezo.utils.ImageLoader

/**
 * A button that leads to more vehicles: a row of their photos above its text.
 */
class ShowMoreButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val images = LinearLayout(context)
    private val label = TextView(context)

    init {
        orientation = VERTICAL
        addView(images)
        addView(label)
    }

    fun loadImages(imageLocations: List<String>) {
        // Clears earlier thumbnails first, so each call replaces the row rather than adding to it.
        images.removeAllViews()
        // Converts 48 dp to pixels, for example 144 px at density 3.0; each thumbnail is that
        // size, square.
        val size = resources.displayMetrics.density.times(48).toInt()
        imageLocations.forEach { location ->
            images.addView(ImageView(context).also { ImageLoader.load(it, location) }, LayoutParams(size, size))
        }
    }

    fun setText(text: String) {
        label.text = text
    }
}
