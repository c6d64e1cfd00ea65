/*
 * Two singleton states the locate-me button can be in.
 */
package com.welnezo.search.location.states

/** The "locate me" button's state: the device's place was found, or it can't be used. */
sealed class LocateMeState {
    object Found : LocateMeState()

    object Disabled : LocateMeState()
}
