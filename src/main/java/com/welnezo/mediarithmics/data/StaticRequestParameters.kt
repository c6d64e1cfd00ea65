package com.welnezo.mediarithmics.data

/**
 * The ids every Mediarithmics request is made with.
 */
data class StaticRequestParameters(val datamartId: String, val appId: String, val keyId: String, val userInnerAppid: String)
