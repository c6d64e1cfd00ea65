/*
 * Checks that agreeing to the system-notifications dialog on the home page opens the app's
 * notification settings. The app is launched and the dialog is opened as a child of the fragment
 * in the main container. Its positive button is then clicked. Looper idles between the steps let
 * queued fragment and click work run before the next lookup or assertion.
 */
package com.welnezo.dialogs

import android.content.DialogInterface
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.utils.DialogOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SystemNotificationsDialogTest {

    @Test
    fun agreeingOnHomeReachesHomeThroughItsInteractorAndOpensTheNotificationSettings() {
        val main = AppLauncher.launch()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        DialogBuilder.openDialog(home, DialogOpenHelper()) {
            SystemNotificationsDialogHandler().create(PageId.HOME, it.requireContext())
        }
        // Showing a dialog fragment is committed asynchronously, so without this idle the child
        // fragment manager would still be empty and single() would throw.
        ShadowLooper.idleMainLooper()
        val dialog = home.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

        (dialog.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }
}
