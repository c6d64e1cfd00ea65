package com.welnezo.core.business.searchparameters

/**
 * One parameter of the vehicle search, such as the brand or the price, by its [key].
 */
data class VehicleSearchParameter(val key: String, val label: String)
