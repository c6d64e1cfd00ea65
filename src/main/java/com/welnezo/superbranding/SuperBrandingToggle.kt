package com.welnezo.superbranding

import com.welnezo.feature_toggle.api.FeatureToggle
import com.welnezo.feature_toggle.api.TogglePreferences
import javax.inject.Inject

/** Whether dealers' super branding is shown; off unless switched on on this device. */
class SuperBrandingToggle @Inject constructor(preferences: TogglePreferences) :
    FeatureToggle("super_branding", "Super branding", preferences)
