/*
 * An image button whose selected state and star image show whether something is a favourite.
 */
package com.welnezo.core.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A star that shows whether something is a favourite.
 */
class StarButton(context: Context, attributeSet: AttributeSet? = null) : AppCompatImageButton(context, attributeSet) {

    /** Shows [checked]; a star that turns on pops once. */
    fun checkAndAnimate(checked: Boolean) {
        // Checked before isSelected is updated, so the pop runs only on an off-to-on change;
        // re-checking a selected star does not animate.
        if (checked && !isSelected) {
            animate().scaleX(POP).scaleY(POP).withEndAction { animate().scaleX(1f).scaleY(1f) }
        }
        isSelected = checked
        setImageResource(if (checked) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
    }

    private companion object {
        /**
         * Scales the star to 130%, then the end action scales it back to 100%.
         */
        const val POP = 1.3f
    }
}
