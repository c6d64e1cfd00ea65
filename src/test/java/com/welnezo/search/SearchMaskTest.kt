/*
 * Provides openSearchMask, which the dialog tests also use, and a test of the mask's vehicle-type
 * tabs. The helper launches the app and shows a new SearchFiltersFragment through
 * MainActivity.switchFragment. It idles the main looper before and after, so the fragment and its
 * view exist on return.
 */
package com.welnezo.search

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welnezo.AppLauncher
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.SearchFiltersFragment
import com.welnezo.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Opens the classic search mask in the app's screen container, as its navigator does. */
fun openSearchMask(): Pair<MainActivity, SearchFiltersFragment> {
    val main = AppLauncher.launch()
    // Lets launch work finish before the mask is added.
    ShadowLooper.idleMainLooper()
    val mask = SearchFiltersFragment()
    main.switchFragment(mask, true)
    // Runs the fragment transaction, so requireView works for callers.
    ShadowLooper.idleMainLooper()
    return main to mask
}

@RunWith(RobolectricTestRunner::class)
class SearchMaskTest {
    @Test
    fun vehicleTypeTabsSwitchTheSearchAndTheSectionsShow() {
        val (_, mask) = openSearchMask()
        val tabs = mask.requireView().findViewById<TabLayout>(R.id.service_type_tab_layout)
        // There are five vehicle-type tabs; selecting index 1 switches the search to bikes.
        assertEquals(5, tabs.tabCount)
        tabs.selectTab(tabs.getTabAt(1))
        assertEquals(ServiceType.BIKE, mask.state.value.serviceType)
        val list = mask.requireView().findViewById<RecyclerView>(R.id.search_filters_list)
        // Every component of the mask gets one row in the filter list.
        assertEquals(mask.components.size, list.adapter!!.itemCount)
    }
}
