package com.welnezo.core.business.searchparameters

import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor()
