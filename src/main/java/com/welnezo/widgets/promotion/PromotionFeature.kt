package com.welnezo.widgets.promotion

import javax.inject.Inject

/** Host of the promotion's web pages; its thank-you page ends the promotion. */
val PROMOTION_BASE_URL = Regex("promo\\.example")

/**
 * Runs the home promotion (the electric-car raffle). On here.
 */
class PromotionFeature @Inject constructor() {

    val isActive: Boolean
        get() = true
}
