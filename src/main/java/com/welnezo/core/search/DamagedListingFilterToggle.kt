package com.welnezo.core.search

import javax.inject.Inject

/**
 * Chooses the damaged-cars filter over the accident-cars filter. Off here, so the accident-cars
 * filter is used.
 */
class DamagedListingFilterToggle @Inject constructor() {

    val isActive: Boolean
        get() = false
}
