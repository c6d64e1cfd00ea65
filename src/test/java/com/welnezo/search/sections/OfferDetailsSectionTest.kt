/*
 * Checks that the days-online chip and the pictures-only checkbox each write their own filter,
 * polling the mask's search after every click.
 */
package com.welnezo.search.sections

import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfferDetailsSectionTest {
    @After fun closeScreens() = com.welnezo.AppLauncher.close()

    @Test
    fun daysOnlineChipAndPicturesOnlyWriteTheirFilters() {
        val (_, mask) = openSearchMask()
        // The chip labelled "3 Tage" writes "3" as the lower end of the availability begin.
        mask.chip(R.id.chipGroup_maxDaysOnline, "3 Tage").performClick()
        mask.waitForSearch { mask.valuesOf("cars:availability:begin:from") == setOf("3") }
        // Child 0 of the checkbox control is the box itself; checking it writes "true".
        mask.sectionView<SingleOptionCheckbox>(R.id.checkbox_adsWithPicturesOnly).getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:show_with_images_only") == setOf("true") }
    }
}
