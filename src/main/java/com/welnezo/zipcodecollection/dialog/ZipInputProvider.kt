/*
 * Builds a ZipLocationView whose suggestions come from GisService for the country CountryHelper
 * currently holds. When a suggestion is picked, two lookups run on the executor scheduler and are
 * combined on the notifier scheduler. The resulting pair goes to SuggestionHideListener, which
 * calls the zip-and-city callback and hides the keyboard. The keyboard type depends on the
 * locale's country code.
 */
package com.welnezo.zipcodecollection.dialog

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.location.As24Locale
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.GeoLocation
import com.welnezo.ziplocation.api.AutocompleteEntity
import com.welnezo.ziplocation.api.GisService
import com.welnezo.ziplocation.views.LocationSuggestion
import com.welnezo.ziplocation.views.SuggestedLocationAutocompleteAdapter
import com.welnezo.ziplocation.views.ZipLocation
import com.welnezo.ziplocation.views.ZipLocationView
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class ZipInputProvider @Inject constructor(
    private val gisService: GisService,
    private val schedulingStrategy: SchedulingStrategy,
    private val locale: As24Locale,
    private val countryHelper: CountryHelper,
    private val translations: As24Translations
) {

    /**
     * updateZipAndCity runs only after both lookups for a selected suggestion have emitted, not on
     * each keystroke.
     */
    fun provideZipView(
        context: Context,
        viewGroup: ViewGroup,
        updateZipAndCity: (GeoLocation, AutocompleteEntity) -> Unit
    ): ZipLocationView {
        // In the last lambda, combineLatest fires once each lookup has produced a value, and the
        // empty error handler means a failed lookup just produces no callback.
        return ZipLocationView(viewGroup,
            null,
            SuggestedLocationAutocompleteAdapter(
                context,
                gisService,
                translations.get(ConstantsTranslationKeys.LOCATION_ERROR_NOSUGGESTIONS_LABEL),
                { countryHelper.countryItem }
            ),
            { zip ->
                val countryItem = countryHelper.countryItem
                // No ZipLocation is built while no country is selected.
                if (countryItem != null) {
                    ZipLocation(zip, countryItem)
                }
            },
            { suggestion ->
                Observables.combineLatest(
                    fetchGeoLocation(suggestion),
                    fetchAutocompleteEntity(suggestion)
                ).map(SuggestionHideListener(updateZipAndCity, viewGroup)).subscribe({ }, { })
            })
            .apply { autoCompleteView.inputType = inputTypeFor(locale.countryCode) }
    }

    /**
     * The zip is the display name up to its first space, so "1011 Amsterdam" gives "1011"; a name
     * with no space is used whole.
     */
    private fun fetchGeoLocation(suggestion: LocationSuggestion.Suggestion): Observable<GeoLocation> =
        gisService
            .getLocationByZipAndCountry(
                suggestion.countryItem.countryEnum,
                suggestion.displayName.substringBefore(" "))
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .toObservable()

    /**
     * The entity is looked up by the suggestion's id and country, with work on the executor and
     * the result delivered on the notifier.
     */
    private fun fetchAutocompleteEntity(suggestion: LocationSuggestion.Suggestion): Observable<AutocompleteEntity> =
        gisService
            .getAutocompleteEntityData(suggestion.countryItem.countryEnum, suggestion.entityId)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .toObservable()

    // Text keyboard for the Netherlands, numeric keyboard everywhere else.
    private fun inputTypeFor(legacyCountryId: String) =
        if (CountryEnum.NETHERLANDS.legacyCountry.equals(legacyCountryId, true))
            /**
             * This branch is taken when the locale's code equals the Netherlands legacy code,
             * ignoring letter case.
             */
            InputType.TYPE_CLASS_TEXT
        else
            InputType.TYPE_CLASS_NUMBER
}
