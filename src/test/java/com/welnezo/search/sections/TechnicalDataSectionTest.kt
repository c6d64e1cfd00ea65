/*
 * Checks the technical-data section. Fuel-type chips and their dialog write fuel types, and the
 * environmental-grant checkbox is shown only for an electric choice. Power typed in PS is searched
 * in kW. After the switch to transporters, the gross-weight maximum dialog offers values only from
 * the chosen minimum upward. The local helpers idle the main looper before taking the single open
 * dialog or after picking a radio row, so each step sees the previous one finished.
 */
package com.welnezo.search.sections

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.AppLauncher
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.contractduration.ContractDurationControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import com.welnezo.search.ui.SearchFiltersFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TechnicalDataSectionTest {
    @After
    fun close() = AppLauncher.close()

    /**
     * Idles first so the just-opened dialog exists, then requires it to be the only child
     * fragment.
     */
    private fun SearchFiltersFragment.dialog(): AlertDialog {
        ShadowLooper.idleMainLooper()
        return (childFragmentManager.fragments.single() as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun fuelTypesWithTheirDialogAndTheGrantForElectricOnly() {
        val (_, mask) = openSearchMask()
        // the chips come with the section's first state
        val electric = mask.chip(R.id.fuel_type_selection, "Elektro")
        // The grant checkbox starts hidden and shows only once the electric fuel type is selected.
        val grant = mask.sectionView<SingleOptionCheckbox>(R.id.government_bonus)
        assertEquals(View.GONE, grant.visibility)
        electric.performClick()
        // Waits for both the value and the visibility, because the checkbox changes only after the
        // search holds "E".
        mask.waitForSearch { mask.valuesOf("cars:fuel_type") == setOf("E") && grant.visibility == View.VISIBLE }
        grant.getChildAt(0).performClick()
        mask.waitForSearch { mask.valuesOf("cars:eligibleForEnvironmentalGrant") == setOf("true") }

        mask.chip(R.id.fuel_type_selection, "Mehr").performClick()
        val dialog = mask.dialog()
        val list = dialog.findViewById<RecyclerView>(R.id.choice_list)!!
        // The 2000 height gives the list room to bind enough rows for index 2 to exist.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // the choices in alphabetical order: Autogas (LPG), Benzin, Diesel, ...
        list.getChildAt(2).findViewById<CheckBox>(R.id.choice_item_checkbox).performClick()
        ShadowLooper.idleMainLooper()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog's third choice adds "D" to the electric type selected earlier.
        mask.waitForSearch { mask.valuesOf("cars:fuel_type") == setOf("E", "D") }
    }

    @Test
    fun powerTypedInHpIsSearchedInKwAndTheMaxWeightIsOfferedFromTheMinOn() {
        val (_, mask) = openSearchMask()
        val kw = mask.chip(R.id.power_unit_control, "kW")
        // kW is the checked unit at the start.
        mask.waitForSearch { kw.isChecked }
        mask.chip(R.id.power_unit_control, "PS").performClick()
        mask.sectionView<View>(R.id.power_unit_control).findViewById<View>(R.id.textinput_from)
            .let { (it as com.google.android.material.textfield.TextInputLayout).editText!!.setText("150") }
        // 150 PS times about 0.7355 is about 110.3 kW, which the search stores as "110".
        mask.waitForSearch { mask.valuesOf("cars:power:from") == setOf("110") }

        // Switching to transporters brings in the gross-weight control, which starts hidden.
        mask.onServiceSwitchChanged(ServiceType.TRANSPORTER)
        val weight = mask.sectionView<ContractDurationControl>(R.id.gross_weight_control)
        val (from, to) = listOf(R.id.textinput_from, R.id.textinput_to).map {
            weight.findViewById<com.google.android.material.textfield.TextInputLayout>(it).editText as EditText
        }
        mask.waitForSearch { weight.visibility == View.VISIBLE }
        from.performClick()
        // Clicking the from field opens a radio dialog; picking the row labelled "2.000 kg" writes
        // "2000".
        pick(mask.dialog(), "2.000 kg")
        mask.waitForSearch { mask.valuesOf("transporters:gross_weight:from") == setOf("2000") }
        mask.waitForSearch { from.text.isNotEmpty() } // the max dialog is built from the section's state: wait until it holds the min
        to.performClick()
        val offered = mask.dialog().findViewById<android.widget.LinearLayout>(R.id.choice_list)!!
        // The maximum dialog's first row equals the chosen minimum, so smaller weights are not
        // offered.
        assertEquals("2.000 kg", offered.getChildAt(0).findViewById<android.widget.TextView>(R.id.radio_button_label).text)
        pick(mask.dialog(), "7.500 kg")
        mask.waitForSearch { mask.valuesOf("transporters:gross_weight:to") == setOf("7500") }
    }

    /**
     * Finds the radio row by its label text; first throws if no row has that label. The looper is
     * idled so the pick is handled before the caller continues.
     */
    private fun pick(dialog: AlertDialog, label: String) {
        val rows = dialog.findViewById<android.widget.LinearLayout>(R.id.choice_list)!!
        (0 until rows.childCount).map(rows::getChildAt)
            .first { it.findViewById<android.widget.TextView>(R.id.radio_button_label).text == label }
            .findViewById<View>(R.id.radio_button).performClick()
        ShadowLooper.idleMainLooper()
    }
}
