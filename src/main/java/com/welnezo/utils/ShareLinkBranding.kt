/*
 * Maps a listing's url and id to the url that is shared.
 */
package com.welnezo.utils

/**
 * Turns a listing's web page url into the link that is shared.
 */
interface ShareLinkBranding {
    fun apply(url: String, listingId: String): String
}
