/*
 * Looks up search parameters and their options. Keys ending in the owner country id list every
 * CountryEnum that has a legacyCountry, with that id as both label and value; all other keys read
 * the bundled option file. Option keys are split at their last colon into parameter key and value.
 * Anything without data falls back to a parameter or option labelled by its own key or value, e.g.
 * an unknown "cars:fuel:X" gives the label "X". For a make, model lines are mapped to their
 * models, and models of no line go under null.
 */
package com.welnezo.core.business.searchparameters

import com.welnezo.core.location.CountryEnum
import com.welnezo.core.search.ParameterExtensions
import com.welnezo.core.types.ServiceType
import javax.inject.Inject

/**
 * Holds the vehicle search parameters and their options.
 */
class VehicleSearchParameterManager @Inject constructor() {
    /**
     * The options [parameterKey] can take, from the data shipped with the app; the owner's
     * countries are the app's own [CountryEnum] ids.
     */
    fun getOptionsForParameterKey(parameterKey: String?): List<VehicleSearchParameterOption> =
        if (parameterKey?.endsWith(":owner:country_id") != true) SearchParameterOptionsLoader.optionsFor(parameterKey)
        else CountryEnum.values().mapNotNull { country ->
            country.legacyCountry?.let { VehicleSearchParameterOption(it, it, VehicleSearchParameter(parameterKey, parameterKey)) }
        }

    /** The parameter of [parameterKey]; without metadata it is labelled by its key. */
    fun getParameterForParameterKey(parameterKey: String) = VehicleSearchParameter(parameterKey, parameterKey)

    /** The option of [optionKey] ("<parameter key>:<value>"); without data for it, it is labelled by its value. */
    fun getOptionForOptionKey(optionKey: String) = optionKey.substringAfterLast(':').let { value ->
        getOptionsForParameterKey(optionKey.substringBeforeLast(':')).firstOrNull { it.value == value }
            ?: VehicleSearchParameterOption(value, value, getParameterForParameterKey(optionKey.substringBeforeLast(':')))
    }

    /** The label of the option of [optionKey]. */
    fun getTextTranslation(optionKey: String): String = getOptionForOptionKey(optionKey).label

    /**
     * The model lines of [brand] with their models, and its models of no line (under null); the
     * data names a make's lines and models as "<type>:modelline:modelline_id:brand:<make id>" and
     * "<type>:models:model_id:brand:<make id>", a line's models as "<type>:models:model_id:modelline:<line id>".
     */
    fun getModelAndModelLinesForBrand(brand: VehicleSearchParameterOption?, serviceType: ServiceType): ModelsOfBrand {
        val type = serviceType.typeString
        // Re-parents each option onto parameterKey without the brand or line suffix, so the same
        // model read from the brand list and from a line list compares equal in the filter below.
        fun options(parameterKey: String, of: String) = getOptionsForParameterKey("$parameterKey:$of")
            .map { VehicleSearchParameterOption(it.label, it.value, VehicleSearchParameter(parameterKey, parameterKey)) }
        // With a null brand the key ends in "brand:null", which yields no options unless the file
        // has that key.
        val models = options("$type:models:model_id", "brand:${brand?.value}")
        val lines = options(ParameterExtensions.modelLineParameterKeyByServiceType(serviceType), "brand:${brand?.value}")
            .associateWith { line -> options("$type:models:model_id", "modelline:${line.value}") }
        // Example: models A, B and C of the make and a line L holding B give {L: [B], null: [A,
        // C]}; a model listed under two lines appears under both.
        return ModelsOfBrand(lines + (null to models.filter { model -> lines.values.none { model in it } }))
    }

    /** A make's model lines (null: no line) with their models. */
    data class ModelsOfBrand(val lines: Map<VehicleSearchParameterOption?, List<VehicleSearchParameterOption>>) {
        /** The models of the model line [line]. */
        fun children(line: VehicleSearchParameterOption): List<VehicleSearchParameterOption> = lines[line].orEmpty()
    }
}
