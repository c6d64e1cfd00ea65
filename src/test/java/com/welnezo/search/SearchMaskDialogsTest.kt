/*
 * Exercises the dialogs that the search mask opens through showDialog: a multiple-choice chip
 * dialog for body types and the mileage range dialog. Dialog events are collected from the mask's
 * dialogState flow in the mask's own scope. Each UI step is followed by idling the main looper, so
 * fragment transactions and emissions finish before the next check. The chip tests start with
 * Kombi selected, check Cabrio, and expect one BodyType event listing both. One of them first
 * recreates the dialog from saved state.
 */
package com.welnezo.search

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.dialogs.StatefulDialog
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.GeneralFilterTranslations
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter.ChipItem
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents.ChipDialogEvent
import com.welnezo.search.ui.components.basic.chipcomponents.dialogs.multipleChoiceChipDialog
import com.welnezo.search.sections.chip
import com.welnezo.search.sections.valuesOf
import com.welnezo.search.sections.waitForSearch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The shared dialogs opened from the search mask, as its sections open them. */
@RunWith(RobolectricTestRunner::class)
class SearchMaskDialogsTest {
    /**
     * Every chip option shares this parameter, so all three items belong to the body type filter.
     */
    private val body = VehicleSearchParameter("cars:bodies:body_id", "Body")

    private fun shown(mask: com.welnezo.search.ui.SearchFiltersFragment): AlertDialog {
        // Runs the pending fragment transaction, so the dialog exists before it is looked up.
        ShadowLooper.idleMainLooper()
        // Expects the mask to hold exactly one child fragment: the open dialog.
        return (mask.childFragmentManager.fragments.single() as DialogFragment).dialog as AlertDialog
    }

    /** Opens the body type chip dialog with "Kombi" chosen, checks "Cabrio" and gives the events the mask receives. */
    private fun checkCabrioInTheBodyTypeDialog(mask: com.welnezo.search.ui.SearchFiltersFragment): List<SearchDialogEvents> {
        val events = mutableListOf<SearchDialogEvents>()
        // Collects in the mask's scope, so events keep arriving while the dialog is open or
        // recreated.
        mask.dialogState.onEach { events += it }.launchIn(mask)
        // Each chip uses its name as id, label and value.
        val items = listOf("Cabrio", "Kombi", "Limousine").map { ChipItem(it, VehicleSearchParameterOption(it, it, body)) }
        val config = ChipGroupControl.Config(items = TypeAware.Car(items), title = "Karosserie")
        val state = ChipGroupControl.State(allItems = items, selectedItems = listOf("Kombi"), serviceType = ServiceType.CAR)
        val translations = GeneralFilterTranslations(As24Translations(mask.requireContext()))
        mask.showDialog {
            // basicDataConverter returns the mask's current state, and the last lambda turns the
            // final choice into a BodyType event.
            it.multipleChoiceChipDialog(translations, state, config, basicDataConverter = { mask.state.value }) { chosen ->
                ChipDialogEvent.BodyType(chosen.selectedItems)
            }
        }
        val list = shown(mask).findViewById<RecyclerView>(com.welnezo.search.R.id.choice_list)!!
        // Measured and laid out by hand so the RecyclerView creates its item views; child 0 is
        // Cabrio, the first item.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (list.getChildAt(0).findViewById<CheckBox>(com.welnezo.search.R.id.choice_item_checkbox)).performClick()
        // Checking alone must not emit yet; events are only read after OK.
        ShadowLooper.idleMainLooper()
        return events
    }

    @Test
    fun moreChipDialogHandsTheCheckedItemsBackToTheSection() {
        val (_, mask) = openSearchMask()
        val events = checkCabrioInTheBodyTypeDialog(mask)
        // OK on the dialog sends the chosen items back to the mask.
        shown(mask).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // single() proves that exactly one event came out, from the OK click.
        val event = events.single() as ChipDialogEvent.BodyType
        // The earlier selection Kombi stays first, and the newly checked Cabrio is appended.
        assertEquals(listOf("Kombi", "Cabrio"), event.selection.map { it.id })
    }

    @Test
    fun checkedItemsSurviveTheDialogBeingRecreated() {
        val (_, mask) = openSearchMask()
        val events = checkCabrioInTheBodyTypeDialog(mask)
        // the dialog is recreated from its saved state, as after a rotation
        val old = mask.childFragmentManager.fragments.single() as DialogFragment
        // Saved while the dialog is still attached, before it is dismissed.
        val saved = mask.childFragmentManager.saveFragmentInstanceState(old)
        old.dismissNow()
        // A new dialog gets the same arguments plus the saved state, so only the saved state can
        // carry the Cabrio check.
        val again = StatefulDialog().apply { arguments = old.arguments; setInitialSavedState(saved) }
        // Shown synchronously, so its AlertDialog exists on the next line.
        again.showNow(mask.childFragmentManager, "dialog")
        (again.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Cabrio is still listed, so the check survived recreation. The event reaches the list
        // because collection is on the mask, not on the dialog.
        assertEquals(listOf("Kombi", "Cabrio"), (events.single() as ChipDialogEvent.BodyType).selection.map { it.id })
    }

    @Test
    fun rangeDialogRefusesFromAboveToAndItsOneOkCommitsAValidRange() {
        val (_, mask) = openSearchMask()
        // The Mehr chip in the mileage group opens the range dialog.
        mask.chip(com.welnezo.search.R.id.mile_age_chip_group, "Mehr").performClick()
        val dialog = shown(mask)
        val from = dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(com.welnezo.search.R.id.textinput_from)!!.editText!!
        val to = dialog.findViewById<com.google.android.material.textfield.TextInputLayout>(com.welnezo.search.R.id.textinput_to)!!.editText!!
        val ok = dialog.findViewById<Button>(com.welnezo.search.R.id.positive_button)!!
        from.setText("50000")
        to.setText("10000")
        // A from value of 50000 above a to value of 10000 disables the dialog's own OK button.
        assertFalse(ok.isEnabled)
        // The AlertDialog's built-in positive button is hidden; this dialog commits through
        // positive_button instead.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
        // The error text under the to field is shown.
        assertTrue(dialog.findViewById<android.view.View>(com.welnezo.search.R.id.error_to_textview)!!.isShown)
        // 90000 makes the range valid, and OK is enabled again.
        to.setText("90000")
        assertTrue(ok.isEnabled)
        ok.performClick()
        // Waits until the committed values reach the mask's search as the from and to mileage
        // options.
        mask.waitForSearch { mask.valuesOf("cars:mileage:from") == setOf("50000") && mask.valuesOf("cars:mileage:to") == setOf("90000") }
    }
}
