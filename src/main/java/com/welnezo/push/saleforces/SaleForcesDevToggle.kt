package com.welnezo.push.saleforces

import javax.inject.Inject

/**
 * Developer toggle: a marketing push without a url may take its deep link from the payload's "url".
 */
class SaleForcesDevToggle @Inject constructor() {
    fun isActive() = false
}
