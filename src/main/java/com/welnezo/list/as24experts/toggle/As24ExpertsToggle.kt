/*
 * The feature switch for the experts card, read from toggle preferences under its key.
 */
package com.welnezo.list.as24experts.toggle

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences
import javax.inject.Inject

/** Whether the result list offers the AS24 Experts card; on unless switched off on this device. */
class As24ExpertsToggle @Inject constructor(private val preferences: TogglePreferences) :
    FeatureToggle("as24_experts", "AS24 Experts card in the result list", preferences) {
    /**
     * Passes true as the fallback, used when no value is stored for the key.
     */
    override fun isActive() = preferences.isEnabled(key, true)
}
