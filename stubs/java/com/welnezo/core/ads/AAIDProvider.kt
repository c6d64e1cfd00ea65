package com.welnezo.core.ads

import javax.inject.Inject

/**
 * Stand-in for the advertising id provider over Google Play services, which is not part of this
 * build: there is no advertising id.
 */
class AAIDProvider @Inject constructor() {
    fun provideAdvertisementId(): String? = null
}
