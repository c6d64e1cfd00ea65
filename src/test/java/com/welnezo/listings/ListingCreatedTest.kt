/*
 * Covers what follows a listing's creation. The basic listing page's view model loads a listing
 * from the local backend and either shows its details or, for an unknown id, pops the back stack.
 * The insertion tracker turns events into tracked params, and the create parser turns responses
 * into an id. basicListingPage builds the view model from the running app's graph and collects
 * every state it emits, so tests can assert on the recorded sequence.
 */
package com.welnezo.listings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import com.welnezo.AppLauncher
import com.welnezo.application.AppComponentImpl
import com.welnezo.application.As24Application
import com.welnezo.core.network.infrastructure.exceptions.GenericParserException
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.EventTracker
import com.welnezo.core.tracking.insertion.InsertionEvent
import com.welnezo.core.tracking.partners.firebase.FirebaseEvent
import com.welnezo.eurotax.onefunnel.OneFunnelBasicListingViewModel
import com.welnezo.eurotax.onefunnel.OneFunnelBasicListingViewState
import com.welnezo.listings.insertion.tracker.InsertionFirebaseTracker
import com.welnezo.listings.network.VehicleDetailCreateParser
import com.welnezo.listings.types.VehicleInsertionData
import com.welnezo.listings.types.VehicleInsertionItem
import com.welnezo.listings.types.VehicleInsertionType
import com.welnezo.stubs.BackendStub
import com.welnezo.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListingCreatedTest {
    /**
     * Started with each test instance on the default port and stopped after each test.
     */
    private val backend = BackendStub.start(BackendStub.DEFAULT_PORT)

    @After
    fun stopBackend() = backend.stop()

    /** The basic listing page's view model from the running app's graph, and the states it shows. */
    private fun basicListingPage(): Pair<OneFunnelBasicListingViewModel, List<OneFunnelBasicListingViewState>> {
        // Reads the private component field of the running application by reflection, so
        // AppLauncher.launch must run first.
        val component = As24Application::class.java.getDeclaredField("component")
            .apply { isAccessible = true }.get(RuntimeEnvironment.getApplication()) as AppComponentImpl
        // A fresh ViewModelStore gives a new view model on each call, not one shared with any
        // fragment.
        val viewModel = ViewModelProvider(ViewModelStore(), component.oneFunnelBasicListingViewModelFactory())[OneFunnelBasicListingViewModel::class.java]
        val states = mutableListOf<OneFunnelBasicListingViewState>()
        // The unconfined dispatcher runs the collector on the emitting thread, so each state is
        // appended as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.primitiveViewStateFlow.collect { states += it } }
        return viewModel to states
    }

    @Test
    fun theCreatedListingLoadsAndShowsElseTheStockListOpens() {
        val body = """{"vehicleInsertionData":{"type":{"value":"car"},"serviceType":"CAR"}}"""
        // Stores listing L7 with only the insertion type and service type, the same fields the
        // expected item below is built from.
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:8089/api/listings/L7").put(body.toRequestBody()).build()).execute().close()
        val main = AppLauncher.launch()
        val (viewModel, states) = basicListingPage()

        viewModel.loadVehicleData("L7")
        val item = VehicleInsertionItem(VehicleInsertionData(VehicleInsertionType("car"), com.welnezo.core.types.ServiceType.CAR))
        waitUntil { states.last() == OneFunnelBasicListingViewState.ShowVehicleDetails(item) }
        // The state just before the details is HideLoading, so loading ends before the details are
        // shown.
        assertEquals(OneFunnelBasicListingViewState.HideLoading, states[states.size - 2])

        // Pushing a plain fragment onto the back stack gives the failed load an entry to pop.
        main.switchFragment(Fragment(), true)
        waitUntil { main.supportFragmentManager.backStackEntryCount == 1 }
        // No listing "unknown" exists on the backend, and the failed load pops the pushed entry,
        // leaving the back stack at 0.
        viewModel.loadVehicleData("unknown")
        waitUntil { main.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun insertionIsTrackedAndTheCreateResponseGivesTheVehicleId() {
        val events = mutableListOf<FirebaseEvent>()
        val recorder = object : EventTracker<FirebaseEvent> {
            override fun getClazz() = FirebaseEvent::class.java
            override fun track(event: FirebaseEvent) { events += event }
        }
        // The dispatcher takes a set of trackers; the recorder here collects each Firebase event
        // it is handed.
        InsertionFirebaseTracker(EventDispatcher(setOf(recorder)))
            .track(InsertionEvent(InsertionEvent.User.PRIVATE, InsertionEvent.Type.CREATE, InsertionEvent.Method.VIN))
        // Each enum becomes a lowercase param, e.g. User.PRIVATE gives "user" to "private".
        assertEquals(FirebaseEvent("insertion", mapOf("user" to "private", "type" to "create", "method" to "vin")), events.single())

        val parser = VehicleDetailCreateParser()
        assertEquals("42", parser.parse(JSONObject("""{"vehicle":{"vehicle_id":"42"}}""")))
        // An object with no vehicle yields an empty id, while an error field throws
        // GenericParserException.
        assertEquals("", parser.parse(JSONObject("{}")))
        assertThrows(GenericParserException::class.java) { parser.parse(JSONObject("""{"error":"invalid"}""")) }
    }
}
