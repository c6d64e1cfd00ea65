/*
 * Builds the zip-and-city input view used during registration, backed by GisService.
 * provideZipCityLocationView wires a ZipLocationView to an autocomplete adapter that reads the
 * same country supplier. It turns typed zip text into a ZipLocation. When a suggestion is picked,
 * it starts two GIS requests that run on the executor scheduler and deliver results on the
 * notifier scheduler. The two results are paired and handed to the caller's callback.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.content.Context
import android.view.ViewGroup
import com.welnezo.core.location.CountryItem
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.types.GeoLocation
import com.welnezo.usermanagement.registration.RegistrationTranslations
import com.welnezo.ziplocation.api.AutocompleteEntity
import com.welnezo.ziplocation.api.GisService
import com.welnezo.ziplocation.views.LocationSuggestion
import com.welnezo.ziplocation.views.SuggestedLocationAutocompleteAdapter
import com.welnezo.ziplocation.views.ZipLocation
import com.welnezo.ziplocation.views.ZipLocationView
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * Keeps no state between calls; each call to provideZipCityLocationView creates a new view and a
 * new adapter.
 */
class ZipCityViewProvider @Inject constructor(
        private val gisService: GisService,
        private val translations: RegistrationTranslations,
        private val schedulingStrategy: SchedulingStrategy
) {

    /**
     * Converted to an Observable so that it can be paired with fetchGeoLocation in combineLatest.
     */
    private fun fetchAutocompleteEntity(suggestion: LocationSuggestion.Suggestion) =
            gisService.getAutocompleteEntityData(suggestion.countryItem.countryEnum, suggestion.entityId)
                    .subscribeOn(schedulingStrategy.executor)
                    .observeOn(schedulingStrategy.notifier)
                    .toObservable()

    // The zip code is the part of the display name before the first space
    private fun fetchGeoLocation(suggestion: LocationSuggestion.Suggestion) =
            gisService.getLocationByZipAndCountry(suggestion.countryItem.countryEnum, suggestion.displayName.substringBefore(" "))
                    .subscribeOn(schedulingStrategy.executor)
                    .observeOn(schedulingStrategy.notifier)
                    .toObservable()

    /**
     * onZipTextChanged builds no ZipLocation while fetchSelectedCountry returns no country. When a suggestion
     * is picked, the geo location (a display name "10115 Berlin" is looked up by zip "10115") and
     * the autocomplete entity are both fetched, and onSuggestionClicked runs once both have arrived.
     */
    fun provideZipCityLocationView(context: Context, parent: ViewGroup, fetchSelectedCountry: () -> CountryItem?, onSuggestionClicked: (GeoLocation, AutocompleteEntity) -> Unit, displayMode: Int): ZipLocationView {
        // combineLatest waits until both requests have emitted before calling onSuggestionClicked.
        // The error handler is empty, so if either request fails, the stream ends without calling
        // onSuggestionClicked.
        return ZipLocationView(
                root = parent,
                title = null,
                zipLevelLocationAdapter = SuggestedLocationAutocompleteAdapter(
                        context,
                        gisService,
                        translations.noSuggestions,
                        fetchSelectedCountry
                ),
                onZipTextChanged = { zip: String ->
                    fetchSelectedCountry()?.let {
                        // The raw typed text is used as the zip number without any check here.
                        // Null is returned while no country is selected.
                        ZipLocation(
                                zipNumber = zip,
                                countryItem = it
                        )
                    }
                },
                onSuggestionSelected = { suggestion: LocationSuggestion.Suggestion ->
                    Observables
                            .combineLatest(fetchGeoLocation(suggestion), fetchAutocompleteEntity(suggestion))
                            .map { onSuggestionClicked(it.first, it.second) }
                            .subscribe({ }, { })
                }
        ).also {
            // displayMode is applied as the autocomplete field's input type after the view has
            // been built.
            it.autoCompleteView.inputType = displayMode
        }
    }
}
