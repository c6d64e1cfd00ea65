/*
 * Share-link branding that returns the url unchanged and ignores the listing id.
 */
package com.welnezo.utils

import android.content.Context

/**
 * Built from the app's context. This brand's links need no rewrite, so the url is shared as it
 * is.
 */
class ResourceBasedBranding(context: Context) : ShareLinkBranding {

    override fun apply(url: String, listingId: String): String = url
}
