/*
 * A toggle that is always on: isActive is fixed at true, and nothing can change it.
 */
package com.welnezo.search.ui.components.location.adapter

import javax.inject.Inject

/**
 * Whether a search without a zip takes its country's default radius instead of the general one.
 */
class CountrySpecificRadiusToggle @Inject constructor() {
    val isActive: Boolean = true
}
