/*
 * Turns one answered Choice into the search options it stands for, resolving them through the
 * injected VehicleSearchParameterManager. A choice that As24ExpertsChoiceUtils maps to no
 * parameter key gives an empty list. So does any choice type other than As24ExpertsChoice or
 * As24ExpertsPriceChoice.
 */
package com.welnezo.list.as24experts.screen.domain.mapper

import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoice
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsChoiceUtils
import com.welnezo.list.as24experts.screen.domain.choices.As24ExpertsPriceChoice
import com.welnezo.list.as24experts.screen.domain.choices.Choice
import javax.inject.Inject

class ChoiceToSearchMapperImpl @Inject constructor(
    private val searchParameterManager: VehicleSearchParameterManager
) : ChoiceToSearchMapper {

    // Builds an option key in the form "<parameterKey>:<id>"
    private val keyJoiner: (String, String) -> String = { key, id -> "$key:$id" }

    override fun map(choice: Choice): List<VehicleSearchParameterOption> {
        val parameterId = As24ExpertsChoiceUtils.choiceToConstantSearchParameter(choice) ?: return emptyList()
        return when (choice) {
            is As24ExpertsChoice -> choice.ids.map {
                // Each id becomes one looked-up option, kept in id order: with parameter key "p"
                // and ids "1" and "2", the lookups use "p:1" and "p:2".
                searchParameterManager.getOptionForOptionKey(keyJoiner(parameterId, it))
            }
            is As24ExpertsPriceChoice -> {
                // Price choices are not looked up by option key. A default option for the
                // parameter is copied, and the choice value's text becomes both its name and its
                // key suffix, giving one option.
                val option = searchParameterManager.getParameterForParameterKey(parameterId)
                    .let { VehicleSearchParameterOption.createDefaultOption(it) }
                listOf(
                    option.copy(
                        name = choice.choice.toString(),
                        key = keyJoiner(parameterId, choice.choice.toString())
                    )
                )
            }
            else -> emptyList()
        }
    }
}
