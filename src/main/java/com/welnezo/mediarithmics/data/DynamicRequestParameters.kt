package com.welnezo.mediarithmics.data

/**
 * One request's signature and the time it was made at.
 */
data class DynamicRequestParameters(val micsMac: String, val micsTs: String)
