/*
 * A constant toggle; isEnabled always returns true.
 */
package com.welnezo.core.location

import javax.inject.Inject

/** Whether location searches are limited to the countries the app supports. */
class SingleCountrySearch @Inject constructor() {
    fun isEnabled(): Boolean = true
}
