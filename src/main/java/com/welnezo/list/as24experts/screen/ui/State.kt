/*
 * Screen states: Query shows the current choices, Loading sits before the search is built, and
 * Result carries that search.
 */
package com.welnezo.list.as24experts.screen.ui

import com.welnezo.core.business.search.Search
import com.welnezo.core.mvi.ViewState
import com.welnezo.list.as24experts.screen.domain.choices.Choice

internal sealed interface State : ViewState {
    data class Query(val choices: List<Choice> = emptyList()) : State
    data object Loading : State
    data class Result(val search: Search) : State
}
