/*
 * Checks how VehicleWidgetViewModel turns a source of WidgetUiItem into VehicleWidgetData. A
 * show-more tile appears only when the item says more results are available, and a failing source
 * gives empty data and reports the error. load() puts all work on trampoline schedulers, so the
 * first value can be read at once.
 */
package com.welnezo.widgets.vehicle

import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.widgets.tracker.WidgetTracker
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class VehicleWidgetViewModelTest {

    private val vehicle = VehicleWidgetItem.Vehicle(VehicleData("g1", "Golf", 9000, null))
    private val reported = mutableListOf<Throwable>()
    /**
     * Set when the show-more tile's action runs.
     */
    private var tileOpened = false

    private fun load(source: Observable<WidgetUiItem>): VehicleWidgetData {
        val trampoline = object : SchedulingStrategy {
            override fun getExecutor() = Schedulers.trampoline()
            override fun getNotifier() = Schedulers.trampoline()
        }
        val reporter = object : ThrowableReporter() {
            override fun report(throwable: Throwable) {
                reported += throwable
            }
        }
        val viewModel = VehicleWidgetViewModel(trampoline, WidgetTracker(EventDispatcher(emptySet())), reporter)
        val tile = VehicleWidgetConfiguration.ShowMoreTile("More") { tileOpened = true }
        // The second stream never emits, so only the source shapes the data.
        viewModel.configure(VehicleWidgetConfiguration(0, "key", source, tile), Observable.never())
        // Trampoline runs everything on this thread, so the first value is already there.
        return viewModel.stream.blockingFirst()
    }

    @Test
    fun showMoreTileOnlyWhenMoreResultsAreAvailable() {
        val withMore = load(Observable.just(WidgetUiItem(listOf(vehicle), listOf("img"), moreResultsAvailable = true)))
        assertEquals(listOf(vehicle), withMore.items)
        // The label comes from the configured tile and the images come from the source item.
        assertEquals("More" to listOf("img"), withMore.showMore!!.label to withMore.showMore!!.images)
        withMore.showMore!!.action()
        assertTrue(tileOpened)

        val noMore = load(Observable.just(WidgetUiItem(listOf(vehicle), listOf("img"), moreResultsAvailable = false)))
        assertNull(noMore.showMore)
    }

    @Test
    fun aFailingSourceIsReportedAndGivesNothingToShow() {
        val error = IllegalStateException("offline")
        // A failing source yields an empty default VehicleWidgetData.
        assertEquals(VehicleWidgetData(), load(Observable.error(error)))
        assertEquals(listOf(error), reported)
    }
}
