/*
 * Checks the leasing section's three inputs: a typed rate, a contract duration picked in a radio
 * dialog, and the available-now checkbox. Each input writes its own search key. The order of steps
 * matters, because the typed rate must be sent by its debounce before any section state arrives
 * and rewrites the field.
 */
package com.welnezo.search.sections

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.welnezo.AppLauncher
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LeasingSectionTest {
    @After
    fun close() = AppLauncher.close()

    @Test
    fun durationAvailableNowAndRateWriteTheirKeys() {
        val (_, mask) = openSearchMask()
        // typed first, while no section state is on its way that would overwrite the field before the debounce sends it
        mask.sectionView<View>(R.id.leasing_rate).findViewById<TextInputLayout>(R.id.textinput_from).editText!!.setText("250")
        // the typed rate is debounced: the clock moves on while waiting, however late the debounce was posted
        mask.waitForSearch { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); mask.valuesOf("cars:leasing:rate:from") == setOf("250") }

        // Clicking the duration field opens a radio-choice dialog instead of taking typed input.
        mask.sectionView<View>(R.id.contract_duration).findViewById<TextInputLayout>(R.id.textinput_from).editText!!.performClick()
        ShadowLooper.idleMainLooper()
        // Requires the dialog to be the only child fragment; single throws otherwise.
        val dialog = (mask.childFragmentManager.fragments.single() as DialogFragment).dialog as AlertDialog
        // The rows are plain children of a LinearLayout, so the row is found by its label and its
        // radio button is clicked.
        val rows = dialog.findViewById<LinearLayout>(R.id.choice_list)!!
        (0 until rows.childCount).map(rows::getChildAt)
            .first { it.findViewById<TextView>(R.id.radio_button_label).text == "24 months" }
            .findViewById<View>(R.id.radio_button).performClick()
        // Choosing the "24 months" row writes "24" as the lower end of the contract duration.
        mask.waitForSearch { mask.valuesOf("cars:leasing:contract_duration:from") == setOf("24") }

        // Child 0 of the checkbox control is the box itself; checking it writes "true".
        mask.sectionView<SingleOptionCheckbox>(R.id.available_now_control).getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:leasing:available_now") == setOf("true") }
    }
}
