/*
 * Builds StaticRequestParameters, reading the datamart, app and key ids from string resources
 * through the injected Context.
 */
package com.welnezo.mediarithmics.data

import android.content.Context
import com.welnezo.core.R
import javax.inject.Inject

class StaticRequestParametersFactory @Inject constructor(
    private val context: Context
) {

    /**
     * Each call reads the resources again and builds a new object; userInnerAppid is the
     * four-letter string "null", not a Kotlin null.
     */
    fun createParameters() =
        StaticRequestParameters(
            datamartId = context.getString(R.string.mediarithmics_datamartId),
            appId = context.getString(R.string.mediarithmics_appId),
            keyId = context.getString(R.string.mediarithmics_keyId),
            userInnerAppid = "null"
        )
}
