/*
 * Shows the push opt-in bottom sheet and wires its two buttons to handlers that record the user's
 * choice in persistence and in the tracker. Both paths mark the user as no longer new. Only the
 * allow path can then launch the POST_NOTIFICATIONS permission request, through the launcher the
 * caller passes in.
 */
package com.welnezo.core.pushnotificationprompt.experiment

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.welnezo.core.pushnotificationprompt.PushOptInBannerPersistence
import javax.inject.Inject

class PushOptInBannerNavigator @Inject constructor(
    private val persistence: PushOptInBannerPersistence,
    private val tracker: PushOptinBannerTracker
) {
    private fun handleAllow(requestPermissionLauncher: ActivityResultLauncher<String>) {
        persistence.setIsNoLongerNewUser()
        persistence.shouldShowNativePushDialog()
        tracker.trackPushOptinBannerSelectClick()
        // The flag is read only after the preceding persistence calls, so whether the system
        // permission prompt appears depends on the state they leave.
        if (persistence.showNativePushDialog) {
            requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun handleDismiss() {
        persistence.setIsNoLongerNewUser()
        persistence.dontShowNativePushDialog()
        tracker.trackPushOptinBannerCloseClick()
    }

    fun navigateToPushOptInBanner(
        activity: AppCompatActivity,
        requestPermissionLauncher: ActivityResultLauncher<String>
    ) {
        PushOptinBannerBottomSheet.newInstance(
            { handleAllow(requestPermissionLauncher) },
            { handleDismiss() }
        ).show(
            activity.supportFragmentManager,
            "push_optin_banner"
        )
    }
}
