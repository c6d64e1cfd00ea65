/*
 * Represents one selectable value of a search parameter, identified by a key that joins the
 * parameter key and the value with a colon. The key is a constructor property fixed at build time:
 * the generated copy with a new value or parameter keeps the old key unless key is passed, which
 * the two-argument copy does. Equality also covers label and unit, so one value under two labels
 * counts as two options.
 */
package com.welnezo.core.business.searchparameters

import android.os.Parcelable
import com.welnezo.core.search.ParameterExtensions
import kotlinx.parcelize.Parcelize

/**
 * One value a [VehicleSearchParameter] can take, with the [label] users see.
 */
@Parcelize
data class VehicleSearchParameterOption(
    val label: String,
    val value: String,
    val vehicleSearchParameter: VehicleSearchParameter,
    val unit: String? = null,
    /** The option's key: its parameter's key and value, e.g. "cars:crossborder:true". */
    val key: String = "${vehicleSearchParameter.key}:$value"
) : Parcelable {
    /** An option the app builds itself; [id] and [name] aren't kept. */
    constructor(id: Int, name: String, label: String, unit: String?, value: String, vehicleSearchParameter: VehicleSearchParameter) :
        this(label, value, vehicleSearchParameter, unit)

    /**
     * isModelLineOption is a substring test on the key: true when it contains the model-line
     * parameter key of the option's own service type.
     */
    companion object {
        /** An option of parameter [key], for previews. */
        fun createTestOption(key: String, label: String, value: String) =
            VehicleSearchParameterOption(label, value, VehicleSearchParameter(key, label))

        /** An option of [parameter] yet without a value. */
        fun createDefaultOption(parameter: VehicleSearchParameter) = VehicleSearchParameterOption("", "", parameter)

        /** Whether [option] is a model line (a group of models) rather than a model. */
        fun isModelLineOption(option: VehicleSearchParameterOption): Boolean =
            option.key.contains(ParameterExtensions.modelLineParameterKeyByServiceType(option.vehicleSearchParameter.serviceType))
    }

    /** This option named [name], with the value of the option key [key] ("<parameter key>:<value>"). */
    fun copy(name: String, key: String) = copy(label = name, value = key.substringAfterLast(':'), key = key)
}
