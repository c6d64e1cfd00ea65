/*
 * Defines the "android-zip-code-request" feature toggle, on by default, described through the
 * injected toggle preferences, but reported as off in production.
 */
package com.welnezo.core.config.features

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.toguru.ToguruToggle
import javax.inject.Inject

public class ZipCodeEnquiryToggle @Inject constructor(
    togglePreferences: TogglePreferences
) : ToguruToggle(
    "android-zip-code-request",
    defaultValue = true,
    togglePreferences = togglePreferences,
    description = "Enables Zip Code Enquiry for users that wish to travel to collect a car."
) {

    /**
     * The parent's result is computed and discarded, so this always returns false.
     */
    override fun isEnabledInProduction(): Boolean {
        super.isEnabledInProduction()
        return false
    }

    public companion object
}
