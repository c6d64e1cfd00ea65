/*
 * Builds a WebViewFragment from the title, URL and interceptor and passes it to the navigator's
 * switchFragment, together with addToBackStack unchanged.
 */
package com.welnezo.core.utils.webview

import com.welnezo.core.navigation.Navigator
import javax.inject.Inject

/**
 * Opens web pages in the app's own web view screen.
 */
class WebViewHelper @Inject constructor(private val navigator: Navigator) {

    fun showWebViewWithUrlInterceptor(
        title: String,
        url: String,
        interceptor: WebViewUrlInterceptor,
        addToBackStack: Boolean
    ) {
        navigator.switchFragment(WebViewFragment.newInstance(title, url, interceptor), addToBackStack)
    }
}
