/*
 * Drives a ToggleControlView that flips one Boolean flag, kept by ComponentControlToggle, for the
 * bound component and the current service type. bind must run before update, because update reads
 * the lateinit component and view. A tap does nothing until update has supplied a service type.
 * After that, a tap writes the negated flag back, hides the keyboard, fires the click action and
 * the toggle-change callback, and then redraws. update runs the toggle-change callback with the
 * flag as it already is, and it shows the view only when the state lists hidden items.
 */
package com.welnezo.filterui.ui.showmoreless

import androidx.core.view.isVisible
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlStateGroup
import com.welnezo.propertycomponents.ComponentViewHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class ToggleComponent<STATE : ControlStateGroup, COMPONENT : ComponentViewHolder<*, *, *>> @Inject constructor(
    private val toggleComponent: ComponentControlToggle,
    private val toggleComponentTranslations: ToggleComponentTranslations
) {

    private lateinit var toggleControlView: ToggleControlView
    private lateinit var component: COMPONENT
    private var selectedServiceType: ServiceType? = null
    private val stateFlow = MutableStateFlow<STATE?>(null)
    private var onToggleChange: (Boolean, STATE) -> Unit = { _, _ -> }
    private var onClickAction: (Boolean) -> Unit = EmptyBooleanAction

    fun bind(
        view: ToggleControlView,
        component: COMPONENT,
    ) {
        this.component = component
        toggleControlView = view.apply {
            setExpandedText(toggleComponentTranslations.hideAllFilters)
            isVisible = true
            setOnClickListener {
                selectedServiceType?.let { serviceType ->
                    val enabled = toggleComponent
                        .get(component, serviceType)
                        .not()
                    toggleComponent.update(enabled, serviceType, component)

                    hideKeyboard(toggleControlView)

                    val state = stateFlow.value ?: return@setOnClickListener
                    onClickAction(enabled)
                    onToggleChange(enabled, state)

                    // Hidden item titles are joined with the default ", " separator to form the
                    // collapsed label, so titles Price and Size give "Price, Size".
                    toggleControlView.toggle(enabled, state.hidden.joinToString {
                        it.title
                    })
                }
            }
        }
    }

    fun doOnClickListener(action: (Boolean) -> Unit) {
        onClickAction = action
    }

    fun doOnToggleChange(action: (Boolean, STATE) -> Unit) {
        onToggleChange = action
    }

    fun update(state: STATE, serviceType: ServiceType) {
        stateFlow.value = state
        selectedServiceType = serviceType

        val enabled = toggleComponent.get(component, serviceType)
        onToggleChange(enabled, state)

        toggleControlView.apply {
            toggle(enabled, state.hidden.joinToString {
                it.title
            })
            isVisible = state.hidden.isNotEmpty()
        }
    }
}
