/*
 * Response models of the GIS endpoints: a place's details, where everything but the address's city
 * may be null, and one autocomplete hit.
 */
package com.welnezo.ziplocation.api

/** The details of a suggested place: its label, address and coordinates. */
data class AutocompleteEntity(val label: String?, val address: Address?, val geoData: GeoData?) {
    data class Address(val city: String, val zip: String?)

    data class GeoData(val lat: String?, val lon: String?)
}

/** One place suggested for typed text. */
data class AutocompleteSuggestion(val entityId: String, val displayName: String)
