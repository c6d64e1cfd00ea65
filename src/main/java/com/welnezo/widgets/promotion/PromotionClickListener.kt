/*
 * Declares the promotion card's two callbacks: entering and dismissing.
 */
package com.welnezo.widgets.promotion

/**
 * What the promotion card reports when its buttons are tapped.
 */
interface PromotionClickListener {
    fun onEnterCompetitionClicked()

    fun onDismissClicked()
}
