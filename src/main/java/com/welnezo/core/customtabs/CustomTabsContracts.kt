/*
 * Declares a single function that opens a titled URL, so a lambda can implement it.
 */
package com.welnezo.core.customtabs

import android.content.Context

/**
 * Opens a web page titled [title] in a custom tab.
 */
fun interface CustomTabsContracts {
    fun launchUrl(context: Context, title: String, url: String)
}
