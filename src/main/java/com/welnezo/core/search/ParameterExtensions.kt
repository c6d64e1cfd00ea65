/*
 * Builds the model-line parameter key from a service type's typeString, as a top-level function
 * and as an object member.
 */
package com.welnezo.core.search

import com.welnezo.core.types.ServiceType

/** The key of the model-line parameter of [serviceType], e.g. "cars:modelline:modelline_id". */
fun modelLineParameterKeyByServiceType(serviceType: ServiceType): String = "${serviceType.typeString}:modelline:modelline_id"

/** Keys of search parameters that depend on the vehicle type. */
object ParameterExtensions {
    /**
     * Calls the top-level function by its full name, because the bare name here would resolve to
     * this member and recurse.
     */
    fun modelLineParameterKeyByServiceType(serviceType: ServiceType): String =
        com.welnezo.core.search.modelLineParameterKeyByServiceType(serviceType)
}
