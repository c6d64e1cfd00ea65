package com.welnezo.search.ui.components.makemodel.makescreen.screen.components

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/** A make of the make list. */
data class MakeItem(val option: VehicleSearchParameterOption)
