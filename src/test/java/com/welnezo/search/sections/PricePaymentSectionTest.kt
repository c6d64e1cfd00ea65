/*
 * Checks the price and payment section: a monthly-rate chip behind a tab, the leasing checkbox, a
 * price-evaluation dialog, and the super-deal info dialog. The info dialog's confirm button opens
 * a link from a string resource. The looper is idled after each dialog click, so fragments are
 * added or closed before they are looked up.
 */
package com.welnezo.search.sections

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.welnezo.AppLauncher
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import com.welnezo.core.dialogs.SuperDealInfoDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PricePaymentSectionTest {
    @After
    fun close() = AppLauncher.close()

    @Test
    fun monthlyRateLeasingAndPriceEvaluationDialogWriteTheirFilters() {
        val (main, mask) = openSearchMask()
        // The chip is looked up while its label is known, and clicked only after switching the
        // tab.
        val rateChip = mask.chip(R.id.payment_rate_control, "50€ - 100€")
        (mask.sectionView<LinearLayout>(R.id.payment_rate_control).getChildAt(0) as TabLayout).getTabAt(1)!!.select()
        rateChip.performClick()
        mask.waitForSearch { mask.valuesOf("cars:financing:rate_value:from") == setOf("50") && mask.valuesOf("cars:financing:rate_value:to") == setOf("100") }

        mask.sectionView<SingleOptionCheckbox>(R.id.leasing_control).getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:hasLeasing") == setOf("true") }

        mask.chip(R.id.price_evaluation_control, "Mehr").performClick()
        ShadowLooper.idleMainLooper()
        // Exactly one dialog fragment is expected among the mask's children.
        val dialog = mask.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        val items = dialog.findViewById<LinearLayout>(R.id.price_evaluation_dialog_items)!!
        (items.getChildAt(4) as CheckBox).performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        mask.waitForSearch { mask.valuesOf("cars:pe_category") == setOf("5") }

        // Child 1 of the super-deals control opens an info dialog, which is added to the
        // activity's fragment manager.
        mask.sectionView<SingleOptionCheckbox>(R.id.super_deals_control).getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        val info = main.supportFragmentManager.fragments.filterIsInstance<SuperDealInfoDialog>().single()
        (info.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming that dialog starts an activity whose data is the super-deal link resource.
        assertEquals(main.getString(R.string.superdeal_link), shadowOf(main).nextStartedActivity.dataString)
    }
}
