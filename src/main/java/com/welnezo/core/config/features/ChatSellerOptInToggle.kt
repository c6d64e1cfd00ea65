/*
 * Returns a fixed true; the class reads no configuration, so the answer never changes.
 */
package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether private sellers can opt in to be contacted by chat from their profile.
 */
class ChatSellerOptInToggle @Inject constructor() {
    fun isActive() = true
}
