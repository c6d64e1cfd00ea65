/*
 * Finds the device's current address, looks up that address's post code with the GIS service, and
 * turns the result into a LocationState for the location control. locateMe drives the chain:
 * resolveAddressUseCase supplies the address, gisService supplies a GeoLocation on the scheduling
 * executor, and onAddressResolved decides between a filled city/zip state and a disabled locate-me
 * state. Whether a country counts as supported depends on whether single-country search is
 * enabled.
 */
package com.welnezo.search.ui.components.location

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.location.SingleCountrySearch
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.GeoLocation
import com.welnezo.search.location.parameter.Wgs84Coordinates
import com.welnezo.search.location.service.ResolveAddressUseCase
import com.welnezo.search.location.service.ReverseGeocoder
import com.welnezo.search.location.states.LocateMeState
import com.welnezo.ziplocation.api.GisService
import io.reactivex.MaybeSource
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

class LocationLoader @Inject constructor(
    private val resolveAddressUseCase: ResolveAddressUseCase,
    private val gisService: GisService,
    private val translations: As24Translations,
    private val schedulingStrategy: SchedulingStrategy,
    private val singleCountrySearch: SingleCountrySearch,
) {

    /**
     * Consulted only while single-country search is enabled; otherwise every country except EUROPE
     * is accepted.
     */
    private val supportedCountries: List<CountryEnum> =
        listOf(
            CountryEnum.AUSTRIA,
            CountryEnum.BELGIUM,
            CountryEnum.FRANCE,
            CountryEnum.GERMANY,
            CountryEnum.ITALY,
            CountryEnum.LUXEMBOURG,
            CountryEnum.NETHERLANDS,
            CountryEnum.SPAIN
        )

    /**
     * Yields null unless both latitude and longitude are present, so a half-filled GeoLocation
     * produces no coordinates rather than a partial pair.
     */
    private fun toCoordinates(geoLocation: GeoLocation): Wgs84Coordinates? {
        val latitude = geoLocation.latitude
        val longitude = geoLocation.longitude
        return if (latitude != null && longitude != null) Wgs84Coordinates(
            latitude.toDouble(),
            longitude.toDouble()
        ) else null
    }


    /**
     * With single-country search on, the resolved country must be in supportedCountries, so
     * GERMANY passes and any unlisted country fails. With it off, only EUROPE is rejected.
     */
    private fun isCountrySupported(countryId: String): Boolean {
        val country = CountryEnum.resolveLegacyCountry(countryId)
        return if (singleCountrySearch.isEnabled()) {
            country in supportedCountries
        } else {
            country != CountryEnum.EUROPE
        }
    }

    /**
     * Applies the transform to the address and returns its result unchanged.
     */
    private fun mapToMaybe(transform: (ReverseGeocoder.ResolvedAddress) -> MaybeSource<out GeoLocation>, address: ReverseGeocoder.ResolvedAddress): MaybeSource<out GeoLocation> {
        return transform(address)
    }

    private fun mapToState(transform: (GeoLocation) -> LocationState, location: GeoLocation): LocationState {
        return transform(location)
    }

    /**
     * The zip serves as both the last valid and the typed location input.
     */
    private fun onAddressResolved(geoLocation: GeoLocation): LocationState {
        // Supported countries fill the city/zip control and mark locate-me as Found. Unsupported
        // countries get no control state, a Disabled locate-me and the translated
        // unsupported-location label as feedback.
        return if (isCountrySupported(geoLocation.countryId)) {
            LocationState(
                cityZipControlState = geoLocation.let {
                    CityZipControl.State(
                        lastValidUserLocationInput = it.zip,
                        userLocationInput = it.zip,
                        coordinates = toCoordinates(it),
                        countryEnum = CountryEnum.resolveLegacyCountry(it.countryId)
                    )
                },
                locateMeState = LocateMeState.Found
            )
        } else {
            LocationState(
                locateMeState = LocateMeState.Disabled,
                locateMeFeedback = translations.get(ConstantsTranslationKeys.SEARCH_LOCATION_UNSUPPORTED_LABEL)
            )
        }
    }

    /**
     * The chain ends in toObservable, so it emits at most one LocationState. It completes without
     * a state when the GIS lookup finds nothing. The country id is lowercased with Locale.US so
     * the result does not depend on the device locale before resolveCountry runs.
     */
    internal fun locateMe(): Observable<LocationState> {
        return resolveAddressUseCase.resolveCurrentLocation()
            .flatMapMaybe { address ->
                mapToMaybe(
                    { resolvedAddress ->
                        gisService.getLocationByZipAndCountry(
                            CountryEnum.resolveCountry(resolvedAddress.countryId.lowercase(Locale.US)),
                            resolvedAddress.postCode
                        ).subscribeOn(schedulingStrategy.executor)
                    }, address)
            }
            .map { location -> mapToState(this::onAddressResolved, location) }
            .toObservable()
    }
}
