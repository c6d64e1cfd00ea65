/*
 * Checks that the colour, equipment, seller, guarantee and manufacturer-certificate sections each
 * write their search filter. Each test opens a fresh mask, uses one control or dialog, and polls
 * the mask's search until the expected values appear.
 */
package com.welnezo.search.sections

import android.view.ViewGroup
import android.widget.Button
import com.welnezo.AppLauncher
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import com.welnezo.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorUpholsteryEquipmentSellerSectionsTest {
    @After
    fun close() = AppLauncher.close()

    @Test
    fun exteriorColourChipWritesTheBodyColour() {
        val (_, mask) = openSearchMask()
        mask.chip(R.id.exterior_color_control, "Blau").performClick()
        // The chip labelled "Blau" writes body colour "2".
        mask.waitForSearch { mask.valuesOf("cars:body_color") == setOf("2") }
    }

    @Test
    fun defaultEquipmentCheckboxAndShowAllDialogWriteTheEquipment() {
        val (_, mask) = openSearchMask()
        // Scrolls the equipment row into view first, so that the root lookup below finds it.
        mask.sectionView<ViewGroup>(R.id.equipmentsRoot)
        // The root is looked up again on every call, because a scrolled or rebound row may be a
        // new view.
        val root = { mask.requireView().findViewById<ViewGroup>(R.id.equipmentsRoot) }
        // Waits until all five default equipment checkboxes exist.
        waitUntil { root().childCount == 5 }
        (root().getChildAt(0) as SingleOptionCheckbox).getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:equipments:equipment_id") == setOf("1") }
        mask.sectionView<Button>(R.id.button_showAll).performClick()
        // The dialog's first item is added to the checked default, so both ids end up in the
        // search.
        mask.confirmChoiceDialogItem(0)
        mask.waitForSearch { mask.valuesOf("cars:equipments:equipment_id") == setOf("1", "110") }
    }

    @Test
    fun sellerChipGuaranteeAndManufacturerCertificateDialogWriteTheirFilters() {
        val (_, mask) = openSearchMask()
        mask.chip(R.id.seller_control, "Dealer").performClick()
        mask.waitForSearch { mask.valuesOf("cars:custtype") == setOf("D") }
        mask.sectionView<SingleOptionCheckbox>(R.id.guarantee_control).getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:guarantee") == setOf("true") }
        // Clicking the certificate control opens a choice dialog instead of toggling a value.
        mask.sectionView<android.view.View>(R.id.manufacturerCerts_control).performClick()
        mask.confirmChoiceDialogItem(0)
        mask.waitForSearch { mask.valuesOf("cars:manufacturer_certificate") == setOf("1") }
    }
}
