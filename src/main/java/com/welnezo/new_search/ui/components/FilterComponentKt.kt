/*
 * Gathers the distinct keys a filter component's subcomponents resolve to for one service type,
 * skipping null results.
 */
package com.welnezo.new_search.ui.components

import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.applyTo

fun FilterComponent.getAllKeysFor(serviceType: ServiceType): Set<String> {
    return this.subcomponents.mapNotNull { it.keys.applyTo(serviceType) }.toSet()
}
