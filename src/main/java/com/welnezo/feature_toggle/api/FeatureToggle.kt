/*
 * Base for developer toggles: the state is read from and written to TogglePreferences under key.
 */
package com.welnezo.feature_toggle.api

/**
 * A switch of the app listed on the toggle screens, its state stored under [key].
 */
abstract class FeatureToggle(
    val key: String,
    val description: String,
    private val togglePreferences: TogglePreferences
) {
    /**
     * Off until a state is stored; subclasses may override it.
     */
    open fun isActive(): Boolean = togglePreferences.getDevelopmentToggleState(key)

    open fun saveToggleState(enabled: Boolean) = togglePreferences.setDevelopmentToggleState(key, enabled)
}
