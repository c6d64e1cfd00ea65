/*
 * Exposes one flag that says whether 360 vehicle views are shown.
 */
package com.welnezo.core.car360

/**
 * Whether 360 views of a vehicle are shown.
 */
interface ThreeSixtyFeature {
    val enabled: Boolean
}
