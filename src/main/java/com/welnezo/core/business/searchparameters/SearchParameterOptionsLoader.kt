/*
 * Reads the bundled option file once, on first use, and turns each parameter's entries into
 * options whose parameter is labelled by its own key.
 */
package com.welnezo.core.business.searchparameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The options of the search parameters shipped with the app in search_parameters.json
 * (parameter key -> option value -> label), read once from the class path.
 */
object SearchParameterOptionsLoader {
    private val options: Map<String, Map<String, String>> by lazy {
        // If the resource is missing, the stream is null and the lazy read throws on first use.
        val json = javaClass.classLoader!!.getResourceAsStream("search_parameters.json").reader().use { it.readText() }
        // LinkedHashMap keeps the file's order, which optionsFor hands on.
        Gson().fromJson(json, object : TypeToken<LinkedHashMap<String, LinkedHashMap<String, String>>>() {}.type)
    }

    /** The options of [parameterKey] in file order; none for a key the file lacks. */
    fun optionsFor(parameterKey: String?): List<VehicleSearchParameterOption> {
        val parameter = VehicleSearchParameter(parameterKey ?: return emptyList(), parameterKey)
        return options[parameterKey].orEmpty().map { (value, label) -> VehicleSearchParameterOption(label, value, parameter) }
    }
}
