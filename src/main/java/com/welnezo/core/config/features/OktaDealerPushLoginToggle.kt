package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether dealers' sign-in by push is on.
 */
class OktaDealerPushLoginToggle @Inject constructor() {
    fun isActive() = true
}
