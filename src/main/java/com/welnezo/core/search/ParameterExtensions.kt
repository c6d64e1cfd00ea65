package com.welnezo.core.search

import com.welnezo.core.types.ServiceType

/** The key of the model-line parameter of [serviceType], e.g. "cars:modellines:modelline_id". */
fun modelLineParameterKeyByServiceType(serviceType: ServiceType): String =
    "${serviceType.name.lowercase()}s:modellines:modelline_id"

object ParameterExtensions {
    fun modelLineParameterKeyByServiceType(serviceType: ServiceType): String =
        com.welnezo.core.search.modelLineParameterKeyByServiceType(serviceType)
}
