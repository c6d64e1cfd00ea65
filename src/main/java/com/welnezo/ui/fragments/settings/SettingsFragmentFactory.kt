package com.welnezo.ui.fragments.settings

/**
 * Creates a new SettingsFragment.
 */
internal object SettingsFragmentFactory : () -> SettingsFragment {
    /**
     * Each call builds a new SettingsFragment; no instance is reused.
     */
    override fun invoke() = SettingsFragment()
}
