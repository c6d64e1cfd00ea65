/*
 * Shows a titled WebView with JavaScript on, loading the URL passed in the fragment's arguments,
 * and reports each navigation and each finished page to an optional interceptor. newInstance
 * stores the title and URL in the arguments bundle, which is rebuilt on recreation, but holds the
 * interceptor only in a field, so the instance is retained across configuration changes.
 */
package com.welnezo.core.utils.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.welnezo.core.R

/**
 * Shows one web page with a title, telling its [interceptor] about the pages it loads.
 */
class WebViewFragment : Fragment(R.layout.fragment_web_view) {

    /**
     * Set only by newInstance and never saved, so a fragment rebuilt from saved state alone has
     * null here and both callbacks then do nothing.
     */
    private var interceptor: WebViewUrlInterceptor? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.web_view_toolbar).title = requireArguments().getString(KEY_TITLE)
        view.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Returning false means the WebView always loads the URL itself. The interceptor
                // is only told about the URL and cannot cancel the navigation.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    interceptor?.interceptIfContains(request.url.toString())
                    return false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    interceptor?.shouldInterceptOnPageFinished(url)
                }
            }
            loadUrl(requireArguments().getString(KEY_URL).orEmpty())
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"

        fun newInstance(title: String, url: String, interceptor: WebViewUrlInterceptor) = WebViewFragment().apply {
            arguments = bundleOf(KEY_TITLE to title, KEY_URL to url)
            this.interceptor = interceptor
            // The interceptor can't go into the arguments, so the fragment is kept across a rotation.
            @Suppress("DEPRECATION")
            retainInstance = true
        }
    }
}
