package com.welnezo.core.utils.webview

/**
 * Watches the pages a web view screen loads.
 */
interface WebViewUrlInterceptor {
    /** Called when the page at [currentUrl] has finished loading. */
    fun shouldInterceptOnPageFinished(currentUrl: String)

    /** Called before the web view loads [currentUrl]. */
    fun interceptIfContains(currentUrl: String)
}
