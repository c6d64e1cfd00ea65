package com.welnezo.lastsearch.widget

/**
 * Tracking event: the last search was opened from its home card.
 */
object SaveLastSearchCardClickEvent
