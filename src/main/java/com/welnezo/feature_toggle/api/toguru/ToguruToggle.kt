/*
 * A toggle whose fallback is a production value instead of false.
 */
package com.welnezo.feature_toggle.api.toguru

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences

/**
 * A remotely configured switch: the value set on this device wins, else its production value.
 */
abstract class ToguruToggle(
    key: String,
    private val defaultValue: Boolean,
    private val togglePreferences: TogglePreferences,
    description: String
) : FeatureToggle(key, description, togglePreferences) {

    /**
     * Subclasses may override this to give the production value some other way.
     */
    open fun isEnabledInProduction(): Boolean = defaultValue

    /**
     * saveToggleState writes under the same key, so a saved state then overrides the production
     * value.
     */
    override fun isActive(): Boolean = togglePreferences.isEnabled(key, isEnabledInProduction())
}
