package com.welnezo.core.utils.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/**
 * Opens web pages in a custom tab.
 */
class CustomTabsHelper @Inject constructor() {
    /** Hands [url] to the browser, titled [title]. */
    fun showCustomTab(context: Context, title: String, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title))
}
