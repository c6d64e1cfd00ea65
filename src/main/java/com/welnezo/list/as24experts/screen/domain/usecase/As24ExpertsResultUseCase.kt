/*
 * Builds a car search from the answers. Each answer is mapped to its search options, and the
 * options are flattened into one list in answer order and wrapped as selected parameters.
 */
package com.welnezo.list.as24experts.screen.domain.usecase

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.SelectedSearchParameters
import com.welnezo.core.business.search.asSearch
import com.welnezo.core.types.ServiceType
import com.welnezo.list.as24experts.screen.domain.choices.Choice
import com.welnezo.list.as24experts.screen.domain.mapper.ChoiceToSearchMapper
import javax.inject.Inject

/** The car search the answers make. */
class As24ExpertsResultUseCase @Inject constructor(private val mapper: ChoiceToSearchMapper) {
    fun getSearch(choices: List<Choice>): Search =
        SelectedSearchParameters(ServiceType.CAR, choices.flatMap(mapper::map)).asSearch()
}
