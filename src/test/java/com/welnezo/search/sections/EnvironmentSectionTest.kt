/*
 * Checks that the emission class and emission sticker chips each write their own search filter,
 * polling the mask's search after every click.
 */
package com.welnezo.search.sections

import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnvironmentSectionTest {
    @After fun closeScreens() = com.welnezo.AppLauncher.close()

    @Test
    fun emissionClassAndStickerChipsWriteTheirFilters() {
        val (_, mask) = openSearchMask()
        mask.chip(R.id.emission_class, "Euro 6").performClick()
        // The chip labelled "Euro 6" writes emission class "6".
        mask.waitForSearch { mask.valuesOf("cars:emission_class") == setOf("6") }
        // The sticker chip writes its own key, independent of the class chip clicked before it.
        mask.chip(R.id.emission_label, "Grün").performClick()
        mask.waitForSearch { mask.valuesOf("cars:emission_sticker") == setOf("3") }
    }
}
