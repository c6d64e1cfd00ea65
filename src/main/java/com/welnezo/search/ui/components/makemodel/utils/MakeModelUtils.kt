/*
 * Reshapes model-screen ModelItem lists, each a nullable line with sub-options and a selected set:
 * sorting and label filtering shape the list, and selection helpers rebuild each selected set from
 * one shared chosen set.
 */
package com.welnezo.search.ui.components.makemodel.utils

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelItem

private fun MutableSet<VehicleSearchParameterOption>.addIfSelected(
    option: VehicleSearchParameterOption?,
    selectedOptions: Set<VehicleSearchParameterOption>
) {
    if (selectedOptions.contains(option) && option != null) {
        add(option)
    }
}

internal fun List<ModelItem>.decorateWithSelectedOptions(
    selectedOptions: Set<VehicleSearchParameterOption>
) =
    map {
        it.copy(
            selectedOptions = mutableSetOf<VehicleSearchParameterOption>().apply {
                // Only the line and sub-options present in the shared set are kept.
                addIfSelected(it.line, selectedOptions)
                it.options.forEach { option ->
                    addIfSelected(option, selectedOptions)
                }
            }
        )
    }

internal fun List<ModelItem>.dropNonMatchingSubModels(label: String?): List<ModelItem> =
    mapNotNull {
        // A null label matches every option; items left with no matching option are dropped.
        val updatedOptions = it.options.filter { option ->
            option.label.contains(label.orEmpty(), ignoreCase = true)
        }.takeIf { filteredOptions -> filteredOptions.isNotEmpty() } ?: return@mapNotNull null
        it.copy(options = updatedOptions)
    }

/**
 * Handles the selection of Parent Line Item in model screen list
 */
internal fun List<ModelItem>.handleLineSelection(
    selectedOptions: Set<VehicleSearchParameterOption>
): List<ModelItem> =
    map {
        val lineItem = it.line
        val otherOptions = it.options
        // Partial when some sub-option is unchosen, e.g. options a and b with only a chosen.
        val shouldSelectPartially =
            otherOptions.isNotEmpty() && otherOptions.any { option -> option !in selectedOptions }
        when {
            lineItem in selectedOptions -> {
                if (shouldSelectPartially) {
                    // Line chosen but options incomplete: drop the line from this item's
                    // selection.
                    it.copy(selectedOptions = (it.selectedOptions - lineItem).filterNotNull().toSet())
                } else {
                    // Line and all options chosen: selection becomes exactly the options, without
                    // the line.
                    it.copy(selectedOptions = otherOptions.toSet())
                }
            }
            shouldSelectPartially.not() -> {
                // Every option chosen, or none exist: mark the line selected too.
                it.copy(selectedOptions = (it.selectedOptions + lineItem).filterNotNull().toSet())
            }
            else -> it
        }
    }

/**
 * Sorts the options list alphabetically and moves the no line options to the end
 */
internal fun List<ModelItem>?.toSortedDefaultModelItems(): List<ModelItem> {
    val sortedOptions: List<ModelItem> =
        this?.sortedBy {
            // Null line labels sort first; a null list returns empty.
            it.line?.label
        } ?: return emptyList()
    // The first no-line item's options, minus model line options, become single-option items
    // placed last.
    val noLineOptions = sortedOptions.find {
        it.line == null
    }?.options?.asSequence()?.filterNot {
        VehicleSearchParameterOption.isModelLineOption(it)
    }?.map {
        ModelItem(
            line = null,
            options = listOf(it)
        )
    } ?: emptySequence()
    return (sortedOptions.filterNot {
        it.line == null
    } + noLineOptions).toList()
}
