/*
 * Returns a drawable, or null, for the label of a control's item.
 */
package com.welnezo.filterui.ui

import android.graphics.drawable.Drawable

/**
 * The icon of a control's item, by the item's label.
 */
interface ControlImageLoader {
    fun loadImageDrawable(itemId: String): Drawable?
}
