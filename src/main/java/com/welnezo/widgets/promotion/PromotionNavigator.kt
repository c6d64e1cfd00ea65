/*
 * Opens the promotion page in a web view and watches its page loads, so that a finished thank-you
 * page marks the banner as shown. It then returns to the last top-level screen after a delay on
 * the main thread. The delayed return is one Runnable posted to a main-looper Handler, so
 * onDestroy must be called to drop it if the owner goes away before it runs. Login navigation is
 * handed straight to the cross-module navigator.
 */
package com.welnezo.widgets.promotion

import android.os.Handler
import android.os.Looper
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.core.utils.webview.WebViewHelper
import com.welnezo.core.utils.webview.WebViewUrlInterceptor
import com.welnezo.crossmodule.ToLoginNavigator
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class PromotionNavigator @Inject constructor(
    private val webViewHelper: WebViewHelper,
    private val toLoginNavigator: ToLoginNavigator,
    private val sharedPrefs: PromotionBannerSharedPrefs,
    private val tracker: PromotionTracker,
    private val navigator: Navigator
) : WebViewUrlInterceptor {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as one field so that removeCallbacks in onDestroy can cancel the same instance that
     * markShownAndScheduleHide posted.
     */
    private val showLastFragmentRunnable = Runnable {
        navigator.showLastTopLevelFragment()
    }

    override fun shouldInterceptOnPageFinished(currentUrl: String) {
        markShownAndScheduleHide(currentUrl)
    }

    /**
     * No-op: only page-finished events matter here.
     */
    override fun interceptIfContains(currentUrl: String) = Unit

    fun onDestroy() {
        handler.removeCallbacks(showLastFragmentRunnable)
    }

    fun navigateToLogin() {
        toLoginNavigator.navigateToLogin(LoginFragmentCalledFromType.HOME_SCREEN)
    }

    fun navigateToPromotion() {
        // Passing this as the interceptor routes page-finished callbacks back to
        // shouldInterceptOnPageFinished.
        webViewHelper.showWebViewWithUrlInterceptor("", "https://promo.example/app-push", this, addToBackStack = false)
    }

    private fun markShownAndScheduleHide(currentUrl: String) {
        // Each matching page-finished callback persists the flag and posts another delayed return.
        if (currentUrl.isThankYouUrl()) {
            sharedPrefs.hasBeenShown = true
            // Return to the last top-level screen a few seconds after the thank-you page appears
            handler.postDelayed(showLastFragmentRunnable, 4000)
        }
    }

    /**
     * An unparseable URL or a host not matching PROMOTION_BASE_URL gives null, and orEmpty turns
     * it into a string without the marker, so the result is false. With a matching host,
     * "/app-thank-you/done" has first segment "app-thank-you" and gives true, while
     * "/promo/app-thank-you" gives false because only the first segment is checked.
     */
    private fun String.isThankYouUrl(): Boolean {
        return this.toHttpUrlOrNull()?.takeIf {
            PROMOTION_BASE_URL.matches(it.host)
        }?.pathSegments?.firstOrNull()
            .orEmpty().contains("app-thank-you")
    }
}
