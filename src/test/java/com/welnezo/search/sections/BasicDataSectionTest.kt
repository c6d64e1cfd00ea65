/*
 * Drives the basic-data section of the real search mask under Robolectric. Each test clicks chips,
 * types text or picks from dialogs, then polls the mask's search until the expected key and value
 * appear. Scrolling, chip lookup and waiting come from the SearchSections helpers. settle also
 * advances the main looper's clock, which waitUntil alone does not do, so rows posted after a
 * debounce get a chance to appear. The brand test goes on to check the stored last-searched brands
 * and the add-selection button.
 */
package com.welnezo.search.sections

import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welnezo.AppLauncher
import com.welnezo.core.persistency.preferences.PreferencesHelperForSearches
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.FreeTextInputControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupControl
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import com.welnezo.search.ui.SearchFiltersFragment
import com.welnezo.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BasicDataSectionTest {
    /**
     * JUnit runs this after every test, including failed ones, so each test opens its own mask.
     */
    @After
    fun close() = AppLauncher.close()

    /** Waits, letting the clock run, since the brand rows show after a short debounce. */
    private fun settle(condition: () -> Boolean) = waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); condition() }

    /**
     * Waits for any dialog fragment to appear, then requires exactly one; single throws if several
     * are open.
     */
    private fun SearchFiltersFragment.dialog(): AlertDialog {
        waitUntil { childFragmentManager.fragments.any { it is DialogFragment } }
        return (childFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun chipsAndVersionWriteTheirKeysAndMoreOpensTheChoiceDialog() {
        val (_, mask) = openSearchMask()
        mask.chip(R.id.vehicle_condition_chip_group, "Used").performClick()
        mask.waitForSearch { mask.valuesOf("cars:categories:category_id") == setOf("U") }
        val mileage = mask.sectionView<RangeChipGroupControl>(R.id.mile_age_chip_group)
        // The mileage chips arrive with the section's state, so the first chip is clicked only
        // after more than one chip exists. That first chip writes a mileage upper bound of 20000.
        waitUntil { mileage.findViewById<ChipGroup>(com.welnezo.filterui.R.id.search_chip_group).childCount > 1 }
        (mileage.findViewById<ChipGroup>(com.welnezo.filterui.R.id.search_chip_group).getChildAt(0) as Chip).performClick()
        // Typing into the version field writes the text unchanged as the version value.
        mask.waitForSearch { mask.valuesOf("cars:mileage:to") == setOf("20000") }
        mask.sectionView<FreeTextInputControl>(R.id.version_control).editText!!.setText("Avantgarde")
        mask.waitForSearch { mask.valuesOf("cars:version") == setOf("Avantgarde") }

        // The "Mehr" chip opens the dialog that lists every body type.
        mask.chip(R.id.body_type_chip_group, "Mehr").performClick()
        val list = mask.dialog().findViewById<RecyclerView>(R.id.choice_list)!!
        // Measuring and laying the list out at 1000 by 1000 makes the RecyclerView bind its rows
        // the way it would on screen.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // The dialog offers seven body-type choices.
        assertEquals(7, list.adapter!!.itemCount)
    }

    @Test
    fun brandAndModelDialogsFillTheRowAndRememberTheBrand() {
        val (_, mask) = openSearchMask()
        val rows = mask.sectionView<android.view.View>(R.id.vehicle_selection_container)
        // The brand row appears only after a debounce, so settle advances the clock while it
        // polls.
        settle { rows.findViewById<TextView>(R.id.vehicle_selection_brand) != null }
        rows.findViewById<TextView>(R.id.vehicle_selection_brand).performClick()
        val brands = mask.dialog().findViewById<ListView>(R.id.fragment_brand_listview)!!
        val adapter = brands.adapter
        (0 until adapter.count).map { adapter.getView(it, null, brands) }
            .first { (it as? TextView)?.text == "Volkswagen" }.performClick()
        mask.waitForSearch { mask.valuesOf("cars:brands:brand_id") == setOf("74") }
        // Picking a brand also records its id among the last searched car brands.
        assertEquals(listOf("74"), PreferencesHelperForSearches().getLastSearchedBrandIds(ServiceType.CAR))
        settle { rows.findViewById<TextView>(R.id.vehicle_selection_brand).text == "Volkswagen" }

        rows.findViewById<TextView>(R.id.vehicle_selection_model).performClick()
        val dialog = mask.dialog()
        val models = dialog.findViewById<RecyclerView>(R.id.item_list)!!
        models.measure(0, 0); models.layout(0, 0, 1000, 1000)
        // After layout every child is a CheckBox; the cast throws otherwise.
        val boxes = (0 until models.childCount).map { models.getChildAt(it) as CheckBox }
        // the model line and models the make & model screen lists for VW
        assertEquals(listOf("Golf", "Golf GTI", "Golf Variant", "Passat", "Polo"), boxes.map { it.text.toString() })
        // Box 0 is the model line and box 3 is a single model. They write model line "20" and
        // model "2090".
        boxes[0].performClick()
        boxes[3].performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the dialog's confirm handling run on the main looper before the wait begins.
        ShadowLooper.idleMainLooper()
        mask.waitForSearch {
            mask.valuesOf("cars:modelline:modelline_id") == setOf("20") && mask.valuesOf("cars:models:model_id") == setOf("2090")
        }
        // The add button is polled with settle until it is shown. Clicking it makes the search
        // hold two brand selections.
        settle { rows.findViewById<android.view.View>(R.id.add_vehicle_selection_button).isShown }
        rows.findViewById<android.view.View>(R.id.add_vehicle_selection_button).performClick()
        mask.waitForSearch { it.brandSelection.size == 2 }
    }
}
