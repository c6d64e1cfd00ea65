/*
 * Lets a screen supply its name for orientation-change tracking.
 */
package com.welnezo.core.orientationchange

/**
 * A screen whose orientation changes are tracked under [orientationTrackableName].
 */
interface OrientationTrackableFragment {
    val orientationTrackableName: String
}
