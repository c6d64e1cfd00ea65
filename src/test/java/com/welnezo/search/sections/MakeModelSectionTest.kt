/*
 * Runs a local backend stub, posts listings to it, opens the search mask and walks the make and
 * model picker screens, which are Compose UI. The picked rows and brand and model ids in the
 * mask's search are then checked. The compose rule starts with no content, because the app itself
 * launches the picker screens; the rule is used only to find and click their nodes. The offer
 * counts on the model screen follow from the listings each test posts. The last test switches to
 * caravans, where picking a make goes straight back to the mask, and fills the selection up to its
 * limit.
 */
package com.welnezo.search.sections

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.welnezo.AppLauncher
import com.welnezo.core.types.ServiceType
import com.welnezo.search.R
import com.welnezo.search.openSearchMask
import com.welnezo.search.ui.SearchFiltersFragment
import com.welnezo.stubs.BackendStub
import com.welnezo.sendToBackend
import com.welnezo.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MakeModelSectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started when the test instance is built and stopped in close, so each test gets its own
     * backend with no listings.
     */
    private val backend = BackendStub.start(BackendStub.DEFAULT_PORT)

    @After
    fun close() {
        AppLauncher.close()
        backend.stop()
    }

    /**
     * Posts one listing with the given brand and model ids; the picker's counts are computed from
     * these listings.
     */
    private fun listing(brand: String, model: String) =
        sendToBackend("POST", "listings", """{"title":"x","cars:brands:brand_id":"$brand","cars:models:model_id":"$model"}""")

    /**
     * Polls the Compose tree for up to ten seconds until at least one node shows the text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The make-model section's view [id]; the section is the mask's last, scrolled to once and kept in view. */
    private fun <T : View> SearchFiltersFragment.view(id: Int): T? {
        val list = requireView().findViewById<RecyclerView>(R.id.search_filters_list)
        // Scrolls to the last section every time it is called, because a lookup may happen after
        // the list has moved.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        return requireView().findViewById(id)
    }

    private fun SearchFiltersFragment.rows() = view<RecyclerView>(R.id.make_model_recyclerview)!!

    private fun SearchFiltersFragment.add() {
        // the button has its text once the section's state has reached it
        waitUntil { view<MaterialButton>(R.id.make_model_add_make_model)?.text?.isNotEmpty() == true }
        view<MaterialButton>(R.id.make_model_add_make_model)!!.performClick()
    }

    @Test
    fun pickedMakeAndModelShowAsRowAndTheSearchHasThem() {
        // Three listings carry brand "13": two with model "1700" and one with model "1640". One
        // more listing belongs to another brand.
        listOf("1700", "1700", "1640").forEach { listing("13", it) }
        listing("9", "1710")
        val (main, mask) = openSearchMask()
        mask.add()
        waitForText("BMW")
        compose.onNodeWithText("BMW").performClick()
        waitForText("X5")
        compose.onNodeWithText("X5").performClick()
        // Two listings match the picked model, so the confirm button reads "2 Angebote". Clicking
        // it returns to the mask.
        waitForText("2 Angebote")
        compose.onNodeWithText("2 Angebote").performClick()

        // Waits until the mask is back on top and resumed before reading its search.
        waitUntil { main.supportFragmentManager.fragments.lastOrNull() is SearchFiltersFragment && mask.isResumed }
        mask.waitForSearch { mask.valuesOf("cars:models:model_id") == setOf("1700") }
        assertEquals(setOf("13"), mask.valuesOf("cars:brands:brand_id"))
        // The picked make and model show as a single row with their combined title.
        waitUntil { mask.rows().childCount == 1 }
        assertEquals("BMW X5", mask.rows().getChildAt(0).findViewById<TextView>(R.id.make_model_selection_item_title).text.toString())
    }

    @Test
    fun modelScreenCountKeepsTheMaskFilters() {
        listing("13", "1700")
        // Only this second listing carries category "U". With the Used chip selected the model
        // screen counts one offer, which shows the mask's filters reach the count.
        sendToBackend("POST", "listings", """{"title":"x","cars:brands:brand_id":"13","cars:models:model_id":"1700","cars:categories:category_id":"U"}""")
        val (_, mask) = openSearchMask()
        mask.chip(R.id.vehicle_condition_chip_group, "Used").performClick()
        mask.waitForSearch { mask.valuesOf("cars:categories:category_id") == setOf("U") }
        mask.add()
        waitForText("BMW")
        compose.onNodeWithText("BMW").performClick()
        waitForText("X5")
        compose.onNodeWithText("X5").performClick()
        waitForText("1 Angebote")
    }

    @Test
    fun makesWithoutModelScreenComeBackFromTheMakeScreenAndAtThreeTheAddButtonStops() {
        val (main, mask) = openSearchMask()
        // On caravans, a picked make returns straight to the mask without a model screen.
        mask.onServiceSwitchChanged(ServiceType.CARAVAN)
        listOf("Ford", "Opel", "Honda").forEachIndexed { index, make ->
            mask.add()
            waitForText(make)
            compose.onNodeWithText(make).performClick()
            waitUntil { main.supportFragmentManager.fragments.lastOrNull() is SearchFiltersFragment && mask.isResumed }
            // Each pick adds exactly one row: index + 1 rows after the pick at position index.
            waitUntil { mask.rows().childCount == index + 1 }
        }
        assertEquals(setOf("29", "54", "33"), mask.valuesOf("caravans:brands:brand_id"))
        val button = mask.view<MaterialButton>(R.id.make_model_add_make_model)!!
        // With three rows the add button is disabled and the maximum-reached text is visible.
        assertFalse(button.isEnabled)
        assertEquals(View.VISIBLE, mask.view<View>(R.id.make_model_maximum_reached_text)!!.visibility)

        // Deleting the middle row removes brand "54" and keeps the other two, after which the
        // button is enabled again.
        mask.rows().getChildAt(1).findViewById<View>(R.id.make_model_selection_item_delete).performClick()
        mask.waitForSearch { mask.valuesOf("caravans:brands:brand_id") == setOf("29", "33") }
        waitUntil { button.isEnabled }
    }
}
