/*
 * Wraps a SingleOptionAdapter for the environmental-grant checkbox and gates both directions
 * behind checks on the search. adaptToState returns the wrapped state only when
 * isElectricTypeSelected and evFiltersManager.isEnvironmentalGrantActive both hold; otherwise it
 * returns a state that is neither selected nor available. merge forwards the control state only
 * when isElectricTypeSelected holds; otherwise it merges a copy with isSelected cleared. configure
 * is passed straight through.
 */
package com.welnezo.search.ui.components.technical.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.welnezo.core.business.search.Search
import com.welnezo.evfeature.EVFiltersManager
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox.Config
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox.State
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The private primary constructor takes an already built SingleOptionAdapter; Dagger goes through
 * the secondary constructor.
 */
@StabilityInferred(parameters = 0)
class GovernmentBonusAdapter private constructor(
    private val singleOptionAdapter: SingleOptionAdapter,
    internal val evFiltersManager: EVFiltersManager
) : ComponentAdapter<Search, State, Config> {

    /**
     * Builds the wrapped adapter from the assisted key with keepUnchecked = true before delegating
     * to the primary constructor.
     */
    @AssistedInject
    constructor(
        @Assisted key: TypeAware.All<String>,
        singleOptionAdapterFactory: SingleOptionAdapter.Factory,
        evFiltersManager: EVFiltersManager
    ) : this(
        singleOptionAdapterFactory.create(
            fieldDescriptor = key,
            keepUnchecked = true
        ),
        evFiltersManager
    )

    override fun adaptToState(external: Search, config: Config) =
        adaptWithPredicate(external, config) {
            // `&&` short-circuits, so isEnvironmentalGrantActive is not called when
            // isElectricTypeSelected returns false.
            isElectricTypeSelected(external) &&
                evFiltersManager.isEnvironmentalGrantActive()
        }

    override fun merge(external: Search, internal: State, config: Config) =
        mergeWithPredicate(external, internal, config) {
            // Only the electric-type check gates merging; the grant flag is not consulted here,
            // unlike in adaptToState.
            isElectricTypeSelected(external)
        }

    override suspend fun configure() = singleOptionAdapter.configure()

    private fun adaptWithPredicate(
        external: Search,
        config: Config,
        predicate: () -> Boolean
    ): State {
        return if (predicate()) {
            singleOptionAdapter.adaptToState(external, config)
        } else {
            defaultState()
        }
    }

    private fun mergeWithPredicate(
        external: Search,
        internal: State,
        config: Config,
        predicate: () -> Boolean
    ): Search {
        return if (predicate()) {
            singleOptionAdapter.merge(external, internal, config)
        } else {
            mergeUnselected(external, internal, config)
        }
    }

    private fun defaultState() = State(isSelected = false, available = false)
    /**
     * Only isSelected is changed on the copy; the other State fields reach the wrapped merge
     * unchanged.
     */
    private fun mergeUnselected(
        external: Search,
        internal: State,
        config: Config
    ) = singleOptionAdapter.merge(external, internal.copy(isSelected = false), config)

    @AssistedFactory
    interface Factory {
        // The default key is an All holding one eligibleForEnvironmentalGrant key for each of the
        // five vehicle types.
        fun create(
            key: TypeAware.All<String> =
                TypeAware.All(
                    "cars:eligibleForEnvironmentalGrant",
                    "bikes:eligibleForEnvironmentalGrant",
                    "caravans:eligibleForEnvironmentalGrant",
                    "transporters:eligibleForEnvironmentalGrant",
                    "trailers:eligibleForEnvironmentalGrant"
                )
        ): GovernmentBonusAdapter
    }
}
