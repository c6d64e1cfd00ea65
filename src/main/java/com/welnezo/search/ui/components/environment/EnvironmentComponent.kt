/*
 * Declares the environment section of the search filter UI: EnvironmentAdapter builds its
 * ComponentConfig and turns a search into State and back, while a view holder from the injected
 * factory draws it. State carries one control state per parameter plus the service type, and
 * ComponentConfig one config per control.
 */
package com.welnezo.search.ui.components.environment

import android.view.View
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.environment.adapter.EnvironmentAdapter
import javax.inject.Inject

/**
 * The search mask's environment section: emission class, emission sticker and the filters.
 */
class EnvironmentComponent @Inject constructor(
    adapter: EnvironmentAdapter,
    private val viewHolderFactory: EnvironmentViewHolder.Factory
) : SearchFilterComponent<EnvironmentComponent.State, EnvironmentComponent.ComponentConfig>(adapter, R.layout.environment_component) {

    /**
     * Each inflated environment_component view gets a fresh holder from the factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    data class State(
        val serviceType: ServiceType,
        val emissionClass: ChipGroupControl.State,
        val emissionLabel: ChipGroupControl.State,
        val particulateFilter: SingleOptionCheckbox.State,
        val catalyticConverter: SingleOptionCheckbox.State
    ) : Intention, ControlStateGroup {
        // Lists only the controls whose state reports hidden, in declaration order; empty when
        // every control shows.
        override val hidden: List<ControlState>
            get() = listOf(emissionClass, emissionLabel, particulateFilter, catalyticConverter).filter { it.hidden }
    }

    data class ComponentConfig(
        val emissionClass: ChipGroupControl.Config,
        val emissionLabel: ChipGroupControl.Config,
        val particulateFilter: SingleOptionCheckbox.Config,
        val catalyticConverter: SingleOptionCheckbox.Config
    )
}
