/*
 * A serializable map from string keys to flags, empty by default.
 */
package com.welnezo.propertycomponents

import kotlinx.serialization.Serializable

@Serializable
data class ExpandedComponents(val componentMap: Map<String, Boolean> = mapOf())
