/*
 * Sorts the multibound filter components by the position of their class name in a fixed order
 * list.
 */
package com.welnezo.new_search.ui.componentprovider

import com.welnezo.new_search.ui.componentprovider.providers.getFilterComponentOrder
import com.welnezo.new_search.ui.components.FilterComponent
import javax.inject.Inject

/** The filter components the screen lists, in the screen's order. */
class ActiveComponentsProvider @Inject constructor(private val components: Set<@JvmSuppressWildcards FilterComponent>) {
    /**
     * A class missing from the order gets index -1 and sorts first. sortedBy is stable, so such
     * classes keep the set's order among themselves.
     */
    fun provideActiveComponents(): List<FilterComponent> =
        components.sortedBy { getFilterComponentOrder().indexOf(it::class.java.name) }
}
