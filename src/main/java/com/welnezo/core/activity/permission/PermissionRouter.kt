/*
 * Remembers the last resumed activity through the activity callbacks and asks for permissions
 * through its result registry. The activity is held weakly so this singleton does not keep it
 * alive. When none is held, or it has been collected, a request is dropped without calling either
 * callback.
 */
package com.welnezo.core.activity.permission

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Asks for runtime permissions through the activity in front; the app registers it for the
 * activity callbacks.
 */
@Singleton
class PermissionRouter @Inject constructor() : Application.ActivityLifecycleCallbacks {
    private var resumedActivity = WeakReference<ComponentActivity>(null)

    fun requestPermission(request: RequestPermission) {
        val activity = resumedActivity.get() ?: return
        lateinit var launcher: ActivityResultLauncher<String>
        // A registry registration without a lifecycle owner is not removed on its own, so the
        // launcher unregisters itself on the first answer. The lateinit lets the callback refer to
        // the launcher it belongs to.
        launcher = activity.activityResultRegistry.register(request.requestingClassName, ActivityResultContracts.RequestPermission()) {
            launcher.unregister()
            if (it) request.onGranted() else request.onDenied()
        }
        launcher.launch(request.permission)
    }

    /**
     * Activities that are not ComponentActivity are ignored, so the last held one stays.
     */
    override fun onActivityResumed(activity: Activity) {
        (activity as? ComponentActivity)?.let { resumedActivity = WeakReference(it) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
