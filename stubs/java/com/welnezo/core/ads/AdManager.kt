// Stand-in for the app's ad manager, which drives the Google, Amazon and PubMatic ad SDKs; those
// services are not part of this build, so the screen lifecycle it is told about loads no ads.
package com.welnezo.core.ads

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdManager @Inject constructor() {
    enum class Lifecycle { DESTROY, PAUSE, RESUME }

    fun onLifecycleCalled(lifecycle: Lifecycle) = Unit
}
