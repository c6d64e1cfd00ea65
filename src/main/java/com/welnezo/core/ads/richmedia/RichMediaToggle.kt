package com.welnezo.core.ads.richmedia

import javax.inject.Inject

/**
 * Whether list and detail ads may use the tall rich-media sizes.
 */
class RichMediaToggle @Inject constructor() {
    fun isActive() = false
}
