/*
 * Covers the location parts of the search: the city and zip autocomplete control, locate-me from
 * the device position and geocoder, the location filter labels, and the radius, cross-border and
 * reset options. Tests run with an Austrian German configuration and a backend stub on the default
 * port. The app component is built lazily. The control tests add a CityZipControl to the launched
 * activity and bind it to the component's GIS service and scheduling. They then type a zip and
 * wait for a suggestion before picking it.
 */
package com.welnezo.search.location

import android.Manifest
import android.app.Application
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.R
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.business.search.asSearch
import com.welnezo.core.business.search.asSelectedSearchParameters
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.location.CountryItem
import com.welnezo.core.types.ServiceType
import com.welnezo.search.location.parameter.Wgs84Coordinates
import com.welnezo.search.location.states.LocateMeState
import com.welnezo.search.ui.components.location.CityZipControl
import com.welnezo.search.ui.components.location.adapter.CountrySpecificRadiusToggle
import com.welnezo.search.ui.components.location.buildCrossBorderOption
import com.welnezo.search.ui.components.location.buildRadiusOption
import com.welnezo.search.ui.searchparams.location.LocationFilterLabelBuilder
import com.welnezo.stubs.BackendStub
import com.welnezo.waitUntil
import com.welnezo.ziplocation.views.LocationSuggestion
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale
import org.robolectric.shadows.ShadowLooper

/**
 * Runs every test with Austrian German resources and locale.
 */
@Config(qualifiers = "de-rAT")
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private lateinit var stub: BackendStub
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Built on first use, so only tests that touch it create it.
     */
    private val component by lazy { AppComponentImpl(app) }
    /**
     * Austria as a selected country; it is passed to the control and expected back in the picked
     * values.
     */
    private val austria = CountryItem(
        VehicleSearchParameterOption("AT", "AT", VehicleSearchParameter("cars:address:countries:country_id", "Country")),
        CountryEnum.AUSTRIA, "at"
    )

    @Before
    fun start() {
        stub = BackendStub.start(BackendStub.DEFAULT_PORT)
    }

    @After
    fun stop() = stub.stop()

    @Test
    fun aTypedZipSuggestsPlacesAndThePickedOneGivesItsCoordinatesAndLabel() {
        val main = AppLauncher.launch()
        val control = CityZipControl(main, null)
        main.findViewById<ViewGroup>(android.R.id.content).addView(control)
        var typed = ""
        val picked = mutableListOf<Any?>()
        // The first callback records the typed text, and the second is ignored.
        control.bind(CityZipControl.Config("Zip code", "No suggestions"), component.gisService(), component.schedulingStrategy(),
            { typed = it.toString() }, {})
        control.setListener(object : CityZipControl.CityZipSelectionListener {
            override fun onCityZipSuggestionSelected(coordinates: Wgs84Coordinates?, lastValidUserLocationInput: String?, countryItem: CountryItem?) {
                picked.addAll(listOf(coordinates, lastValidUserLocationInput, countryItem))
            }
        })
        // Sets Austria as the country that suggestions are searched in.
        control.update(CityZipControl.State(countryItem = austria))

        val zip = control.findViewById<AutoCompleteTextView>(R.id.zip_input)
        zip.setText("80")
        // Waits for exactly one real suggestion from the stub, not a placeholder entry such as the
        // no-suggestions text.
        waitUntil { zip.adapter.count == 1 && zip.adapter.getItem(0) is LocationSuggestion.Suggestion }
        // Calls the click listener directly for position 0, as a tap on the first row would.
        zip.onItemClickListener.onItemClick(null, null, 0, 0)
        waitUntil { picked.isNotEmpty() }
        assertEquals("80", typed)
        // The pick resolves to the place's coordinates and the label 8010 Graz, together with the
        // country given in update.
        assertEquals(listOf(Wgs84Coordinates(47.0707, 15.4395), "8010 Graz", austria), picked)
    }

    @Test
    fun locateMeLooksUpTheDevicePostCodeAndFindsNothingForAnUnknownOne() {
        // The permission plus a last known GPS fix give locate-me a device position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.21; longitude = 16.37 })
        val address = Address(Locale.GERMANY).apply { countryCode = "AT"; postalCode = "1010" }
        // The component's geocoder answers with this address, carrying postal code 1010.
        shadowOf(component.geocoder()).setFromLocation(listOf(address))

        val found = component.locationLoader().locateMe().blockingFirst()
        assertEquals(LocateMeState.Found, found.locateMeState)
        // The coordinates 48.2085, 16.3721 differ from the raw fix 48.21, 16.37, so they come from
        // looking up 1010, not from the device.
        assertEquals(CityZipControl.State("1010", "1010", Wgs84Coordinates(48.2085, 16.3721), countryEnum = CountryEnum.AUSTRIA),
            found.cityZipControlState)

        // The same Address object now carries an unknown postcode, and locateMe then emits
        // nothing.
        address.postalCode = "9999"
        assertTrue(component.locationLoader().locateMe().toList().blockingGet().isEmpty())
    }

    @Test
    fun theLocationLabelsListZipCountryRadiusAndCrossBorderOrTheDefaultCountry() {
        // Österreich is this parameter's fallback label.
        val country = VehicleSearchParameter("bikes:address:countries:country_id", "Country", "Österreich")
        val options = listOf(
            VehicleSearchParameterOption("1010", "1010", VehicleSearchParameter("bikes:address:zip_code", "Zip")),
            VehicleSearchParameterOption("Österreich", "AT", country),
            VehicleSearchParameterOption("50", "50", VehicleSearchParameter("bikes:address:radius", "Radius"), "km"),
            VehicleSearchParameterOption("yes", "true", VehicleSearchParameter("bikes:crossborder", "Cross border"))
        )
        // Gives the zip, the country label, the radius value with its km unit, and cross border as
        // name: label.
        assertEquals(listOf("1010", "Österreich", "50 km", "Cross border: yes"),
            LocationFilterLabelBuilder.build(listOf(country), SelectedSearchParameters(ServiceType.BIKE, options)))
        // Without the country option, only the fallback label is left; zip, radius and cross
        // border no longer appear.
        assertEquals(listOf("Österreich"),
            LocationFilterLabelBuilder.build(listOf(country), SelectedSearchParameters(ServiceType.BIKE, options - options[1])))
    }

    @Test
    fun aZipSearchGetsItsRadiusAndCrossBorderOptionsAndResetsToTheDefaultCountry() {
        val manager = VehicleSearchParameterManager()
        val search = SelectedSearchParameters(ServiceType.CAR, listOf(
            VehicleSearchParameterOption("1010", "1010", VehicleSearchParameter("cars:address:zip_code", "Zip")),
            VehicleSearchParameterOption("50", "50", VehicleSearchParameter("cars:address:radius", "Radius"))
        )).asSearch()
        // The radius option keeps the selected 50.
        assertEquals("50", search.buildRadiusOption(manager, CountrySpecificRadiusToggle()).value)
        // Cross border is built as the true option of the car parameter.
        assertEquals("cars:crossborder:true", search.buildCrossBorderOption(manager).key)

        val reset = component.locationOptionReset()
        // A zip and a radius count as non-default location options.
        assertTrue(reset.containsNonDefaultLocationOptions(search.asSelectedSearchParameters()))
        val resetSearch = reset.removeAllLocationOptions(search.asSelectedSearchParameters()).asSelectedSearchParameters()
        // Removing them leaves only the AT country option.
        assertEquals(listOf("cars:address:countries:country_id:AT"), resetSearch.allOptions.map { it.key })
        // That remaining option is the default, so nothing non-default is left.
        assertFalse(reset.containsNonDefaultLocationOptions(resetSearch))
    }

    @Test
    fun aSuggestionPickedWhileTheBackendIsDownRaisesNoError() {
        val errors = mutableListOf<Throwable>()
        // Catches errors that reach RxJava's global handler instead of letting them be thrown.
        RxJavaPlugins.setErrorHandler { errors += it }
        val main = AppLauncher.launch()
        val control = CityZipControl(main, null)
        main.findViewById<ViewGroup>(android.R.id.content).addView(control)
        control.bind(CityZipControl.Config("Zip code", "No suggestions"), component.gisService(), component.schedulingStrategy(), {}, {})
        control.update(CityZipControl.State(countryItem = austria))
        val zip = control.findViewById<AutoCompleteTextView>(R.id.zip_input)
        zip.setText("80")
        waitUntil { zip.adapter.count == 1 && zip.adapter.getItem(0) is LocationSuggestion.Suggestion }
        // The stub stops after the suggestion has arrived, so resolving the pick has no backend.
        stub.stop()
        zip.onItemClickListener.onItemClick(null, null, 0, 0)
        // About a second of polling lets the failing request finish and post its result to the
        // main looper.
        repeat(50) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        // The global handler is reset before the assertion, so a failure here cannot leave it
        // installed for other tests.
        RxJavaPlugins.reset()
        // The failed lookup after the pick must be handled inside the control and not reach the
        // global handler.
        assertEquals(emptyList<Throwable>(), errors)
    }
}
