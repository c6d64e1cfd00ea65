/*
 * Holds helpers that edit a label under construction in place.
 */
package com.welnezo.filterui.ui.tags

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * Completes tag and chip labels with their parameter's texts.
 */
object TagBuilderAppender {
    /** Puts the parameter's default value (such as "up to") in front of [builder]'s text, if it has one. */
    fun prependDefaultValue(builder: StringBuilder, option: VehicleSearchParameterOption) {
        // Blank default values are skipped. Otherwise a default of "up to" and builder text "5000"
        // become "up to 5000".
        option.vehicleSearchParameter.defaultValue.takeIf { it.isNotBlank() }?.let { builder.insert(0, "$it ") }
    }
}
