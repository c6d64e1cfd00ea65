/*
 * Wraps the tag manager's name for a user's origin, and defines two named origins on the home
 * screen.
 */
package com.welnezo.core.tracking.tagmanager

/**
 * The screen and place a user came from, as the tag manager names it.
 */
data class FromScreen(val value: String)

val HOME_LAST_SEARCH = FromScreen("home_last_search")
val HOME_RECOMMENDATIONS = FromScreen("home_recommendations")
