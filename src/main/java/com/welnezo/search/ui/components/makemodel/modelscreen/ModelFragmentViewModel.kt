/*
 * ViewModel for a model-selection screen that turns screen events into changes to the set of
 * selected vehicle search options. Each change is computed from the options use case's current set
 * and then written to both the options use case and the result-count use case, whose flows the
 * screen observes. bind hands the same element, service type and search to both use cases, with
 * the count use case also receiving viewModelScope. Label filtering and make removal bypass the
 * selection logic and go straight to the options use case.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen

import androidx.lifecycle.viewModelScope
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelResultCountUseCase
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ModelFragmentViewModel @Inject constructor(
    private val modelOptionsUseCase: ModelOptionsUseCase,
    private val modelResultCountUseCase: ModelResultCountUseCase
) : MviViewModel<ModelScreenContract.Event, ModelScreenContract.State, ModelScreenContract.Effect>() {
    val allModelItems: Flow<List<ModelItem>> = modelOptionsUseCase.allModelItems

    val allSelectedOptions: Flow<Set<VehicleSearchParameterOption>> = modelOptionsUseCase.options

    /**
     * A getter, so every access asks the use case again instead of keeping a copy.
     */
    val search: Search get() = modelOptionsUseCase.getSearch()

    val resultCounts: Flow<Int> = modelResultCountUseCase.counts

    /**
     * Reads the current set once through options.value and applies the update to a mutable copy.
     * It stores the result before passing it, as a list, to the count use case. Every event routed
     * here republishes, even when the set does not change.
     */
    private fun updateSelectedOptions(update: (MutableSet<VehicleSearchParameterOption>) -> Set<VehicleSearchParameterOption>) {
        val newOptions = update(modelOptionsUseCase.options.value.toMutableSet())
        modelOptionsUseCase.updateOptions(newOptions)
        modelResultCountUseCase.update(newOptions.toList())
    }

    // Applies the block to a mutable copy of the selection and drops null entries.
    internal fun applyOptionsTransform(
        selected: Set<VehicleSearchParameterOption>,
        block: (MutableSet<VehicleSearchParameterOption>) -> Set<VehicleSearchParameterOption?>
    ): Set<VehicleSearchParameterOption> {
        // The block changes this copy, not the set that was passed in.
        val selectedOptions = selected.toMutableSet()
        return block(selectedOptions).filterNotNull().toSet()
    }

    fun bind(element: BrandModelVersionSelection.Element, serviceType: ServiceType, search: Search) {
        modelOptionsUseCase.bind(element, serviceType, search)
        // Only the count use case gets viewModelScope, so its work is tied to this ViewModel's
        // lifetime.
        modelResultCountUseCase.bind(element, serviceType, viewModelScope, search)
    }

    fun formatCount(count: Int): String = modelResultCountUseCase.format(count)

    /**
     * The screen starts in Loaded, with no loading phase.
     */
    override fun setInitialState(): ModelScreenContract.State = ModelScreenContract.State.Loaded

    override fun handleEvents(event: ModelScreenContract.Event) {
        when (event) {
            is ModelScreenContract.Event.AddModel -> {
                // Adding an option that is already selected leaves the set unchanged, because a
                // set keeps one copy of each element.
                updateSelectedOptions { selectedOptions ->
                    applyOptionsTransform(selectedOptions) {
                        it.add(event.vehicleSearchParameterOption)
                        it
                    }
                }
            }
            is ModelScreenContract.Event.RemoveModel -> {
                updateSelectedOptions { selectedOptions ->
                    applyOptionsTransform(selectedOptions) {
                        // Removing an option that is not selected is a no-op but still
                        // republishes.
                        it.remove(event.vehicleSearchParameterOption)
                        return@applyOptionsTransform it
                    }
                }
            }

            is ModelScreenContract.Event.AddModelLine -> {
                // Adds every model the use case returns for the model line. A null option adds
                // nothing, so {A} stays {A}.
                updateSelectedOptions { selectedOptions ->
                    applyOptionsTransform(
                        selectedOptions,
                        block = { it.addAll(event.vehicleSearchParameterOption?.let { option ->
                            modelOptionsUseCase.allModelsForModelLine(option)
                        } ?: emptySet())
                            it
                        })
                }
            }

            is ModelScreenContract.Event.RemoveModelLine -> {
                // Removes every model of the line. Models outside that line stay selected, and a
                // null option removes nothing.
                updateSelectedOptions { selectedOptions ->
                    applyOptionsTransform(
                        selected = selectedOptions,
                        block = {
                            it.removeAll(event.vehicleSearchParameterOption?.let { option ->
                                modelOptionsUseCase.allModelsForModelLine(option)
                            } ?: emptySet())
                            it
                        }
                    )
                }
            }

            is ModelScreenContract.Event.SelectAnyOption -> {
                // Removing the set from itself empties it, so "any" means an empty selection: {A,
                // B} becomes {}.
                updateSelectedOptions { selectedOptions ->
                    applyOptionsTransform(
                        selected = selectedOptions,
                        block = {
                            it.removeAll(it)
                            it
                        }
                    )
                }
            }

            is ModelScreenContract.Event.FilterOptionsByLabel -> {
                // Only filters the displayed items and leaves the selection unchanged.
                modelOptionsUseCase.filterModelItemsByLabel(event.label)
            }

            is ModelScreenContract.Event.RemoveMake -> {
                // Goes only to the options use case. The count use case is not told here.
                modelOptionsUseCase.dropElement(event.element)
            }
        }
    }
}
