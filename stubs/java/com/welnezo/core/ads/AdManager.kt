// Stand-in for the app's ad manager, which drives the Google, Amazon and PubMatic ad SDKs; those
// services are not part of this build, so the screen lifecycle it is told about loads no ads.
package com.welnezo.core.ads

import android.content.Context
import android.widget.RelativeLayout
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdManager @Inject constructor() {
    enum class Lifecycle { DESTROY, PAUSE, RESUME }

    fun onLifecycleCalled(lifecycle: Lifecycle) = Unit

    /** No banner can be loaded without the SDKs, so [callback] is told of an error. */
    fun displayAdBanner(context: Context, ad: CacheableAd, target: RelativeLayout, targeting: Map<String, String>, callback: AdLoadedCallback) =
        callback.onError()
}
