/*
 * Converts between a Search and the make-model component's State by delegating every step to
 * MakeModelSelectionAdapter and wrapping its config and state. configure has to run first, because
 * adaptToState and merge both read the nested selection config that it builds.
 */
package com.welnezo.search.ui.components.makemodel

import com.welnezo.core.business.search.Search
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.components.makemodel.views.makemodelview.component.MakeModelSelectionAdapter
import javax.inject.Inject

class MakeModelAdapter @Inject constructor(
    private val makeModelSelectionAdapter: MakeModelSelectionAdapter
) : ComponentAdapter<Search, MakeModelComponent.State, MakeModelComponent.Config> {

    override suspend fun configure(): MakeModelComponent.Config {
        return MakeModelComponent.Config(
            makeModelSelectionConfig = makeModelSelectionAdapter.configure()
        )
    }

    override fun adaptToState(
        external: Search,
        config: MakeModelComponent.Config
    ): MakeModelComponent.State {
        val makeModelSelectionState =
            makeModelSelectionAdapter.adaptToState(
                external,
                config.makeModelSelectionConfig
            )

        // Keeps the incoming Search as initialSearch and copies its serviceType next to the nested
        // selection state.
        return MakeModelComponent.State(
            serviceType = external.serviceType,
            makeModelSelectionState = makeModelSelectionState,
            initialSearch = external
        )
    }

    override fun merge(
        external: Search,
        internal: MakeModelComponent.State,
        config: MakeModelComponent.Config
    ): Search {
        // Only the nested selection state is written back into the Search; serviceType and
        // initialSearch in State are never merged out.
        return makeModelSelectionAdapter.merge(
            external = external,
            internal = internal.makeModelSelectionState,
            config = config.makeModelSelectionConfig
        )
    }
}
