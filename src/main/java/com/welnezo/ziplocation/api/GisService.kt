/*
 * Adapts GisApi to RxJava: each method wraps a blocking execute() in a fromCallable source, so the
 * request runs on whichever thread subscribes. A thrown IOException fails the source.
 */
package com.welnezo.ziplocation.api

import com.welnezo.core.location.CountryEnum
import com.welnezo.core.types.GeoLocation
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

/** Places of a country: suggestions for typed text, a suggestion's details and the place of a zip code. */
class GisService @Inject constructor(private val api: GisApi) {

    fun autocomplete(country: CountryEnum, query: String): Single<List<AutocompleteSuggestion>> =
        Single.fromCallable { api.autocomplete(country.country, query).execute().body().orEmpty() }

    /**
     * A response without a body, such as an error status, makes !! throw, which fails the Single.
     */
    fun getAutocompleteEntityData(country: CountryEnum, entityId: String): Single<AutocompleteEntity> =
        Single.fromCallable { api.entity(entityId, country.country).execute().body()!! }

    /** Completes empty when the zip code is not known. */
    fun getLocationByZipAndCountry(country: CountryEnum, zip: String): Maybe<GeoLocation> =
        Maybe.fromCallable { api.location(country.country, zip).execute().body() }
}
