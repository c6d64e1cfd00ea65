/*
 * Drives the search mask under Robolectric through the vehicle-history section and checks which
 * query values each control adds. Each test opens the mask with openSearchMask, then clicks a
 * control's first child or a chip. It then blocks in waitForSearch until the named query key holds
 * the expected set, so checks run only after the search has been rebuilt. AppLauncher.close runs
 * after every test, so each test starts with no screens open.
 */
package com.welnezo.search.sections

import com.welnezo.core.types.ServiceType
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleHistorySectionTest {
    @After fun closeScreens() = com.welnezo.AppLauncher.close()

    @Test
    fun nonSmokingAndServiceHistoryAreEquipmentAndAccidentCarsTheUsageState() {
        val (_, mask) = openSearchMask()
        mask.sectionView<SingleOptionCheckbox>(R.id.non_smoking_control).getChildAt(0).performClick()
        // The non-smoking box contributes one equipment id. The next step expects the
        // service-history box to add a second id to the same key, not replace it.
        mask.waitForSearch { mask.valuesOf("cars:equipments:equipment_id") == setOf("110") }
        mask.sectionView<SingleOptionCheckbox>(R.id.service_history_control).getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:equipments:equipment_id") == setOf("110", "49") }
        mask.sectionView<SingleOptionCheckbox>(R.id.show_cars_with_accidents_control).getChildAt(0).performClick()
        // Only non-emptiness is checked here, so the exact usage-state codes are not pinned by
        // this test.
        mask.waitForSearch { mask.valuesOf("cars:usagestate").isNotEmpty() }
        // previous owners are offered for bikes only
        val owners = mask.sectionView<ChipGroupControl>(R.id.previous_owner_count_control)
        assertEquals(android.view.View.GONE, owners.visibility)
        // Switching the service type to BIKE must flip the owner-count chips from GONE to VISIBLE.
        // waitForSearch here polls that visibility rather than a query value.
        mask.onServiceSwitchChanged(ServiceType.BIKE)
        mask.waitForSearch { owners.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun theDamagedCarsChipsFilterOnceTheirToggleIsSwitchedOn() {
        val (_, mask) = openSearchMask()
        // The toggle is switched on only after the mask has opened, and the chip click is still
        // expected to yield exactly the usage state D.
        TogglePreferences().setDevelopmentToggleState("damaged-listing-filter", true)
        mask.chip(R.id.show_damaged_cars_control, "Beschädigte Fahrzeuge").performClick()
        mask.waitForSearch { mask.valuesOf("cars:usagestate") == setOf("D") }
    }
}
