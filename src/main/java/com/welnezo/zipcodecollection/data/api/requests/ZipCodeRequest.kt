package com.welnezo.zipcodecollection.data.api.requests

/** A zip code the user gave, with the device's id. */
data class ZipCodeRequest(val zipCode: String, val uuid: String)
