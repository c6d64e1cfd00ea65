/*
 * Lets the finance overlay ask its navigator to open a URL in a browser.
 */
package com.welnezo.finance.widgetoverlay

/**
 * The finance overlay.
 */
interface WidgetOverlayContract {
    interface Navigator {
        fun showBrowser(url: String)
    }
}
