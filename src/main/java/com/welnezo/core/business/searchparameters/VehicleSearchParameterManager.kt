package com.welnezo.core.business.searchparameters

import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor() {
    /** The options [parameterKey] can take; none are known until parameter metadata is loaded. */
    fun getOptionsForParameterKey(parameterKey: String?): List<VehicleSearchParameterOption> = emptyList()

    /** The parameter of [parameterKey]; without metadata it is labelled by its key. */
    fun getParameterForParameterKey(parameterKey: String) = VehicleSearchParameter(parameterKey, parameterKey)

    /** The option of [optionKey] ("<parameter key>:<value>"); without metadata it is labelled by its value. */
    fun getOptionForOptionKey(optionKey: String) = optionKey.substringAfterLast(':').let {
        VehicleSearchParameterOption(it, it, getParameterForParameterKey(optionKey.substringBeforeLast(':')))
    }
}
