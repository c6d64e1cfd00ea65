package com.welnezo.utils

import javax.inject.Inject

/**
 * Applies the user's data-privacy choices.
 */
class DataPrivacyConfigurator @Inject constructor()
