/*
 * Saves an edit-mode flag into a Bundle and maps each ServiceType to a fixed state key string.
 */
package com.welnezo.search.utils

import android.os.Bundle
import com.welnezo.core.types.ServiceType
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SearchParameterHelper @Inject constructor() {
    private var editMode: Boolean = false
    internal fun saveState(bundle: Bundle) {
        bundle.putBoolean("StateEditMode", editMode)
    }

    companion object {
        @JvmStatic
        fun stateKey(type: ServiceType) : String {
            // CAR, CARAVAN, TRANSPORTER and TRAILER share one key, and only BIKE gets a separate
            // one.
            return when(type) {
                ServiceType.CAR -> "SearchParameterHelper:sspFromDeeplinkC"
                ServiceType.BIKE -> "SearchParameterHelper:sspFromDeepLinkB"
                ServiceType.CARAVAN, ServiceType.TRANSPORTER, ServiceType.TRAILER -> "SearchParameterHelper:sspFromDeeplinkC"
            }
        }
    }
}
