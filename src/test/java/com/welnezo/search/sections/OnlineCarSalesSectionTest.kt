/*
 * Opens the search mask and drives the online car sales radio group, waiting after each choice for
 * the search's "cars:ocs" values. It then opens the section's info dialog and taps its positive
 * button, which must start a view intent for the URL from resources. Last, it opens the dialog
 * again and recreates the activity, after which no such dialog is left.
 */
package com.welnezo.search.sections

import android.content.DialogInterface
import android.content.Intent
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.welnezo.filterui.ui.radiogroup.ExtendableRadioGroup
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import com.welnezo.search.ui.components.onlinecarsales.info.OnlineCarInfoDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnlineCarSalesSectionTest {
    /**
     * Closes the launched screens after each test so the next one starts fresh.
     */
    @After fun closeScreens() = com.welnezo.AppLauncher.close()

    @Test
    fun onlyAndExcludeWriteTheOcsFilterAndTheInfoOpensTheSmylePage() {
        val (main, mask) = openSearchMask()
        // Child 2 writes "true", child 1 writes "false" and child 0 removes the value.
        val radios = mask.sectionView<ExtendableRadioGroup>(R.id.smyle_radio_group)
        (radios.getChildAt(2) as RadioButton).performClick()
        // The search updates asynchronously, so each choice needs its own wait.
        mask.waitForSearch { mask.valuesOf("cars:ocs") == setOf("true") }
        (radios.getChildAt(1) as RadioButton).performClick()
        mask.waitForSearch { mask.valuesOf("cars:ocs") == setOf("false") }
        (radios.getChildAt(0) as RadioButton).performClick()
        mask.waitForSearch { mask.valuesOf("cars:ocs").isEmpty() }

        mask.sectionView<android.view.View>(R.id.headline_online_car_sales).findViewById<android.view.View>(R.id.widget_info_view).performClick()
        // Idling the looper lets the dialog's fragment transaction run before the fragments are
        // listed.
        ShadowLooper.idleMainLooper()
        val info = mask.parentFragmentManager.fragments.filterIsInstance<OnlineCarInfoDialog>().single()
        (info.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities.
        val tab = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        // The expected URL comes from the string resource, so the check follows that resource.
        assertEquals(main.getString(R.string.home_teaser_smyle_url_android), tab.dataString)

        // recreated, as after a rotation, the dialog has lost its button's action and closes
        mask.sectionView<android.view.View>(R.id.headline_online_car_sales).findViewById<android.view.View>(R.id.widget_info_view).performClick()
        ShadowLooper.idleMainLooper()
        // The recreated activity's fragment manager must hold no info dialog.
        assertEquals(listOf<OnlineCarInfoDialog>(), com.welnezo.AppLauncher.recreate().supportFragmentManager.fragments.filterIsInstance<OnlineCarInfoDialog>())
    }
}
