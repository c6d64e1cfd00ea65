/*
 * Shows an ad for a listing inside Compose by wrapping a classic Android view. When the view is
 * created, the loader is bound to the context and listing id, and only then asked to load into the
 * new ad view.
 */
package com.welnezo.afterleadpage.components.ad

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import com.welnezo.afterleadpage.AfterLeadPageType
import com.welnezo.afterleadpage.ads.AfterLeadPageAdLoader
import com.welnezo.core.ads.richmedia.RichMediaAdView

@Composable
fun AfterLeadAd(adLoader: AfterLeadPageAdLoader, afterLeadPageType: AfterLeadPageType) {
    // With only a factory and no update block, the bind and load run once, when the view is first
    // created.
    AndroidView(
        factory = { context ->
            adLoader.bind(
                context = context,
                listingId = afterLeadPageType.listingId
            )
            RichMediaAdView(context).also(adLoader::loadAd)
        }
    )
}
