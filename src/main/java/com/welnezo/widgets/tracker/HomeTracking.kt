/*
 * Holds the string constants the home screen's tracking uses.
 */
package com.welnezo.widgets.tracker

/** Tracking names of the home screen. */
const val HOME = "home"
const val HOME_SCREEN = "home_screen"
