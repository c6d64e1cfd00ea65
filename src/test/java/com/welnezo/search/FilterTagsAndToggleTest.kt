/*
 * Tests two pieces of the filter UI without launching the app. The first test feeds a search to
 * DefaultTagProvider with a paired builder for door ranges, a single-key builder and a blacklist.
 * It checks the tags' order, labels, values and options, and the door and seat labels. The second
 * test binds a ToggleComponent to a themed view and updates it with one hidden control for bikes.
 * It then checks the button text, the expanded states reported to the listener and the state
 * stored per vehicle type in ComponentExpandStatePrefs.
 */
package com.welnezo.search

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.labels.DoorsAndSitsLabelBuilder
import com.welnezo.filterui.ui.labels.SearchParameterKey
import com.welnezo.filterui.ui.rangeinput.RangeInputState
import com.welnezo.filterui.ui.showmoreless.ComponentControlToggle
import com.welnezo.filterui.ui.showmoreless.ToggleComponent
import com.welnezo.filterui.ui.showmoreless.ToggleComponentTranslations
import com.welnezo.filterui.ui.showmoreless.ToggleControlView
import com.welnezo.filterui.ui.tags.DefaultTagProvider
import com.welnezo.filterui.ui.tags.PairedTagBuilder
import com.welnezo.filterui.ui.tags.SearchTagBlackList
import com.welnezo.filterui.ui.tags.TagBuilder
import com.welnezo.propertycomponents.ComponentExpandStatePrefs
import com.welnezo.propertycomponents.ComponentViewHolder
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FilterTagsAndToggleTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The prefix is the third parameter field; the door label test relies on "von" and "bis".
     */
    private fun option(key: String, value: String, prefix: String = "") =
        VehicleSearchParameterOption(value, value, VehicleSearchParameter(key, key, prefix))

    @Test
    fun activeFiltersBecomeTagsAndDoorRangesALabel() {
        val doorsFrom = option("cars:doors:from", "2", "von")
        val doorsTo = option("cars:doors:to", "5", "bis")
        val make = option("cars:make", "BMW")
        val hidden = option("cars:sort", "price")
        // Each parameter maps to a set holding just its one option.
        val search = Search(ServiceType.CAR, listOf(doorsFrom, doorsTo, make, hidden).associate { it.vehicleSearchParameter to setOf(it) })
        val labels = DoorsAndSitsLabelBuilder(As24Translations(context))
        // Claims both door keys, so the two options become one tag whose value is joined as "2-5"
        // and whose label comes from the real label builder.
        val doors = object : PairedTagBuilder {
            override val keys = setOf("cars:doors:from", "cars:doors:to")
            override fun buildPair(options: List<VehicleSearchParameterOption>, builder: StringBuilder) {
                builder.append(options.joinToString("-") { it.value })
            }
            override fun buildDisplayableLabel(options: List<VehicleSearchParameterOption>) =
                labels.build(search, SearchParameterKey("cars:doors:from", "cars:doors:to"))
        }
        // Appends nothing and gives no label. The expected make tag still shows "BMW" as both
        // label and value.
        val single = object : TagBuilder {
            override val keys = setOf("cars:make", "cars:sort")
            override fun build(option: VehicleSearchParameterOption, builder: StringBuilder) = Unit
            override fun buildDisplayableLabel(option: VehicleSearchParameterOption): String? = null
        }
        // The sort key is blacklisted, so the sort option yields no tag although the single
        // builder claims its key.
        val blackList = object : SearchTagBlackList { override fun get() = setOf("cars:sort") }
        val tags = DefaultTagProvider(blackList, setOf(single), setOf(doors)).getTagsFor(search)
        // The paired door tag comes first, then the make; the sort option is absent.
        assertEquals(listOf("von 2 bis 5 Türen" to "2-5", "BMW" to "BMW"), tags.map { it.first.label to it.first.value })
        // The paired tag carries both door options, from first, in that order.
        assertEquals(listOf(doorsFrom, doorsTo), tags.first().second)
        // With only the upper seat bound present, the label reads "5 Sitze".
        val seatsTo = option("cars:seats:to", "5")
        assertEquals("5 Sitze", labels.build(Search(ServiceType.CAR, mapOf(seatsTo.vehicleSearchParameter to setOf(seatsTo))),
            SearchParameterKey("cars:seats:from", "cars:seats:to")))
    }

    /**
     * A minimal group holding only the hidden controls, which is all the toggle reads here.
     */
    private data class Section(override val hidden: List<ControlState>) : ControlStateGroup

    /**
     * Every method is a no-op; the holder only hands the toggle its view, which also acts as the
     * key for the stored state.
     */
    private class Holder(override val componentView: View) : ComponentViewHolder<Section, Unit, Unit> {
        override fun bind(scope: CoroutineScope, publishChange: (Section) -> Unit,
            showDialog: ((Fragment) -> DialogFragment) -> Unit, config: Unit, dialogChanges: (Section) -> Search) = Unit
        override fun update(state: Section) = Unit
        override fun handleDialogEvent(event: Unit, internalState: Section) = Unit
    }

    @Test
    fun showMoreIsKeptPerSectionAndVehicleType() {
        // Wrapped in the app theme because the MaterialButton inside needs a themed context to
        // inflate.
        val view = ToggleControlView(android.view.ContextThemeWrapper(context, com.welnezo.R.style.AppTheme), null)
        val toggle = ComponentControlToggle(ComponentExpandStatePrefs())
        val component = ToggleComponent<Section, Holder>(toggle, ToggleComponentTranslations(As24Translations(context)))
        val holder = Holder(view)
        component.bind(view, holder)
        val seen = mutableListOf<Boolean>()
        // Records each expanded state, including the one set by update.
        component.doOnToggleChange { expanded, _ -> seen += expanded }
        // One hidden range input titled "Hubraum" for bikes: the update reports false, collapsed.
        component.update(Section(listOf(RangeInputState(title = "Hubraum", selected = null))), ServiceType.BIKE)
        val button = view.findViewById<MaterialButton>(com.welnezo.filterui.R.id.show_more_less_button)
        // The button shows the hidden control's title.
        assertEquals("Hubraum", button.text)
        button.performClick()
        // false from the update, then true from the click.
        assertEquals(listOf(false, true), seen)
        // A fresh toggle over fresh prefs reads true, so the state is stored in the preferences
        // and not held in the first toggle.
        assertEquals(true, ComponentControlToggle(ComponentExpandStatePrefs()).get(holder, ServiceType.BIKE))
        // Cars stay collapsed because the state is kept per vehicle type.
        assertEquals(false, toggle.get(holder, ServiceType.CAR))
    }
}
