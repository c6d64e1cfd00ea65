/*
 * Checks the basic-data chip adapters directly, without any screen, by running each one through a
 * full round trip: configure, then adaptToState from a search, then merge a changed state back
 * into a search, then read that search again. Both factories build their adapters over the one
 * shared manager, so chip groups and range chips take their options from the same parameter data.
 * Every round trip starts from the empty search. The Robolectric runner supplies the application
 * context that the translations are built from.
 */
package com.welnezo.search.sections

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.calendar.CalendarHelper
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.FirstRegistrationChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.SeatsChipAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.VehicleConditionsChipAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** Basic data's chip adapters over the shipped parameter options (search_parameters.json). */
@RunWith(RobolectricTestRunner::class)
class BasicDataAdaptersTest {
    /**
     * The one parameter manager that every adapter built by the two factories reads its options
     * from.
     */
    private val manager = VehicleSearchParameterManager()
    private val translations = As24Translations(RuntimeEnvironment.getApplication())
    /**
     * Builds a single-key chip group adapter for whatever parameter key the section adapter asks
     * for.
     */
    private val chips = object : ChipGroupAdapter.Factory {
        override fun create(parameterKey: TypeAware<String>) = ChipGroupAdapter(manager, parameterKey)
    }
    /**
     * Builds a range adapter over a pair of keys: one for the lower end and one for the upper end.
     */
    private val ranges = object : RangeChipAdapter.Factory {
        override fun create(from: TypeAware<String>, to: TypeAware<String>) = RangeChipAdapter(manager, from, to)
    }
    /**
     * A car search with no parameters, used as the base for every merge, so each map assertion
     * sees only the keys written in that test.
     */
    private val empty = Search(ServiceType.CAR, emptyMap())

    @Test
    fun `condition chip writes the category and reads it back with its tracking id`() = runBlocking {
        val adapter = VehicleConditionsChipAdapter(chips, translations)
        // The same config is passed to adaptToState, merge and the second adaptToState, so every
        // step sees the same option list.
        val config = adapter.configure()
        val state = adapter.adaptToState(empty, config)
        assertEquals(listOf("New", "Used"), state.allItems.map { it.label })
        // The selection is made by copying the state with the chosen label. Merge then writes that
        // option's value, "U" for "Used". The map holds exactly one entry, because the base search
        // is empty.
        val search = adapter.merge(empty, state.copy(selectedItems = listOf("Used")), config)
        assertEquals(listOf("cars:categories:category_id" to "U"), search.asMap.map { (k, v) -> k.key to v.single().value })
        val back = adapter.adaptToState(search, config)
        assertEquals(listOf("Used"), back.selectedItems)
        // itemsToTrack pairs every label with its tracking id, whether or not it is selected. The
        // lists are compared as sets, so their order does not matter.
        assertEquals(listOf("Used" to "basicdata-old-tapped", "New" to "basicdata-new-tapped").toSet(), back.itemsToTrack.toSet())
    }

    @Test
    fun `range chips name years from offsets, label open ends and write from and to`() = runBlocking {
        // The year comes from the clock at run time, so the expected key moves with the date the
        // test runs.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val registration = FirstRegistrationChipAdapter(ranges, translations, CalendarHelper()).configure()
        // The fourth default chip (index 3) is a from-only range. If the current year is Y, its
        // key ends in Y minus 3 and its to part is null.
        assertEquals("cars:initial_registration:from:${year - 3}" to null, registration.defaultChipItems.applyTo(ServiceType.CAR)!![3])

        val seats = SeatsChipAdapter(ranges, translations)
        val config = seats.configure()
        val options = config.from!!.applyTo(ServiceType.CAR)!!
        // A chip with only a lower end of "9" is labelled "9+", which marks the open upper end.
        assertEquals("9+", config.labelConfig(RangeChip(from = options.first { it.value == "9" })))
        val chip = RangeChip(options.first { it.value == "3" }, config.to!!.applyTo(ServiceType.CAR)!!.first { it.value == "5" })
        // The range chip is set on a fresh state, and merge turns it into one from key and one to
        // key.
        val search = seats.merge(empty, seats.adaptToState(empty, config).copy(selected = chip), config)
        assertEquals(setOf("cars:seats:from" to "3", "cars:seats:to" to "5"), search.asMap.map { (k, v) -> k.key to v.single().value }.toSet())
        // Reading the merged search back gives an equal chip, so merge and adaptToState are
        // inverses for this range.
        assertEquals(chip, seats.adaptToState(search, config).selected)
    }
}
