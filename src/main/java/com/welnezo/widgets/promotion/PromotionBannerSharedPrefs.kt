/*
 * Keeps one boolean in its own preferences file that marks the promotion as done for this user.
 */
package com.welnezo.widgets.promotion

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/**
 * Remembers that the user finished or dismissed the promotion, so the card stays away.
 */
class PromotionBannerSharedPrefs @Inject constructor() : BaseSharedPreferences("as24.promotion.banner") {
    /**
     * Read and written through the base class's preference delegate.
     */
    var hasBeenShown: Boolean by booleanPref("has_been_shown")
}
