package com.welnezo.core.tracking.tagmanager

/**
 * The screen a user came from, as tracking names it.
 */
data class FromScreen(val value: String)

val HOME_RECOMMENDATIONS = FromScreen("home_recommendations")
