/*
 * Watches the persistence banner stream and asks the navigator to show the opt-in sheet each time
 * it emits true while the user is still new. Call bind before subscribing, because subscribing
 * without both references does nothing. unBind cancels the collection and drops both references.
 */
package com.welnezo.core.pushnotificationprompt.experiment

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.pushnotificationprompt.PushOptInBannerPersistence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PushOptInBannerTask @Inject constructor(
    internal val persistence: PushOptInBannerPersistence,
    internal val navigator: PushOptInBannerNavigator,
    private val externalScope: ExternalScope
) {

    private var job: Job? = null
    private var activity: AppCompatActivity? = null
    private var launcher: ActivityResultLauncher<String>? = null

    fun bind(
        activity: AppCompatActivity,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        this.activity = activity
        this.launcher = requestPermissionLauncher
    }

    fun subscribeToPushOptInBannerFlow() {
        // The references are captured when subscribing, so a later bind does not affect a
        // collection that is already running.
        val boundActivity = activity ?: return
        val boundLauncher = launcher ?: return
        // Cancelling first keeps only one collection from this task active when subscribe is
        // called again.
        job?.cancel()
        job = externalScope.ioScope.launch {
            persistence
                .bannerStream()
                .asFlow()
                .onEach { shouldShowPushOptInBanner ->
                    // The banner is only offered to users still marked as new
                    if (shouldShowPushOptInBanner && persistence.isNewUser) {
                        // Collection runs on the IO scope, but showing the sheet uses the fragment
                        // manager, so it switches to the main dispatcher.
                        withContext(Dispatchers.Main) {
                            navigator.navigateToPushOptInBanner(boundActivity, boundLauncher)
                        }
                    }
                }
                .collect()
        }
    }

    fun unBind() {
        job?.cancel()
        activity = null
        launcher = null
    }
}
