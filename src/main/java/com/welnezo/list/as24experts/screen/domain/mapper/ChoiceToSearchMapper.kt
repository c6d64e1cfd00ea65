/*
 * The contract for turning one answer into the search parameter options it selects. An answer may
 * give no options or several.
 */
package com.welnezo.list.as24experts.screen.domain.mapper

import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.list.as24experts.screen.domain.choices.Choice

/** The search options an answer stands for. */
interface ChoiceToSearchMapper {
    fun map(choice: Choice): List<VehicleSearchParameterOption>
}
