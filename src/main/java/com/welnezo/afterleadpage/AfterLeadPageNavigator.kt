/*
 * Implements the page's Navigator by passing the context, title and URL straight to
 * CustomTabsHelper.showCustomTab, and returns that call's result.
 */
package com.welnezo.afterleadpage

import android.content.Context
import com.welnezo.core.utils.customtabs.CustomTabsHelper
import javax.inject.Inject

/**
 * Opens the page's links in the browser.
 */
class AfterLeadPageNavigator @Inject constructor(private val customTabsHelper: CustomTabsHelper) :
    AfterLeadPageContract.Navigator {
    override fun showBrowser(context: Context, title: String, url: String) =
        customTabsHelper.showCustomTab(context, title, url)
}
