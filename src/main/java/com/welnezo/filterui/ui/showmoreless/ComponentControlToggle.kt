/*
 * Stores in ComponentExpandStatePrefs, as a boolean flag, whether a section shows its hidden
 * controls. There is one flag per view holder class and vehicle type, read with get and written
 * with update.
 */
package com.welnezo.filterui.ui.showmoreless

import com.welnezo.core.types.ServiceType
import com.welnezo.propertycomponents.ComponentExpandStatePrefs
import com.welnezo.propertycomponents.ComponentViewHolder
import javax.inject.Inject

/**
 * Whether a section shows its hidden controls, stored per section and vehicle type.
 */
class ComponentControlToggle @Inject constructor(private val prefs: ComponentExpandStatePrefs) {

    fun get(component: ComponentViewHolder<*, *, *>, serviceType: ServiceType): Boolean =
        prefs.getState(key(component, serviceType))

    fun update(enabled: Boolean, serviceType: ServiceType, component: ComponentViewHolder<*, *, *>) =
        prefs.setState(key(component, serviceType), enabled)

    /**
     * The key is the holder's simple class name, a dot, then the service type's string form, so
     * all instances of one holder class share a flag per type.
     */
    private fun key(component: ComponentViewHolder<*, *, *>, serviceType: ServiceType) =
        "${component::class.java.simpleName}.$serviceType"
}
