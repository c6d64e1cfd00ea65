/*
 * Keeps two flags in the "as24.guidance" preferences. The two methods only set their flag to true
 * and never reset it.
 */
package com.welnezo.core.appguidance

import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject

/** Which guidance screens the user has been shown. */
class GuidancePreferences @Inject constructor() : BaseSharedPreferences("as24.guidance") {
    var favouriteGuidanceShown by booleanPref("favourite_guidance_shown")
    var savedSearchGuidanceShown by booleanPref("saved_search_guidance_shown")

    fun favouriteGuidanceHasBeenShown() {
        favouriteGuidanceShown = true
    }

    fun savedSearchGuidanceHasBeenShown() {
        savedSearchGuidanceShown = true
    }
}
