package com.welnezo.business.ads

import javax.inject.Inject

/**
 * Whether the first list-page ad may be a 300x250 rectangle.
 */
class ListPageLargeAdToggle @Inject constructor() {
    fun isActive() = false
}
