package com.welnezo.core.search

import com.welnezo.core.types.ServiceType

/** Keys of search parameters that depend on the vehicle type. */
object ParameterExtensions {
    /** The key of the model-line parameter, e.g. "cars:modelline:modelline_id". */
    fun modelLineParameterKeyByServiceType(serviceType: ServiceType): String = "${serviceType.typeString}:modelline:modelline_id"
}
