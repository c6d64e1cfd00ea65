/*
 * Persists which components are expanded as a single JSON-encoded map in one string preference.
 * Every read decodes the whole string, and every write decodes it, adds or replaces one entry and
 * re-encodes the full map.
 */
package com.welnezo.propertycomponents

import com.welnezo.core.extensions.isNotNullOrEmpty
import com.welnezo.core.preferences.BaseSharedPreferences
import javax.inject.Inject
import kotlinx.serialization.json.Json

class ComponentExpandStatePrefs @Inject constructor(

) : BaseSharedPreferences("as24.search.component.expanded") {

    private var stateMap by stringPref(KEY, "")

    /**
     * An empty stored string, which is the default, yields ExpandedComponents() without attempting
     * to decode.
     */
    private fun loadComponents(): ExpandedComponents =
        stateMap
            .takeIf { it.isNotNullOrEmpty() }?.let { Json.decodeFromString(ExpandedComponents.serializer(), it) }
            ?: ExpandedComponents()

    /**
     * A key that was never stored reads as collapsed (false).
     */
    fun getState(componentKey: String): Boolean = loadComponents().componentMap[componentKey] ?: false

    fun setState(componentKey: String, value: Boolean) =
        (loadComponents().componentMap + (componentKey to value)).let {
            stateMap = Json.encodeToString(ExpandedComponents.serializer(), ExpandedComponents(it))
        }

    private companion object {
        const val PREF_NAME = "as24.search.component.expanded"

        const val KEY = "component.state.map"
    }
}
