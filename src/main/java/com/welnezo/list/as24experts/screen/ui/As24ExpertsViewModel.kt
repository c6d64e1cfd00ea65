/*
 * Runs a three-step flow (query, loading, result) driven by UI events, keeping the picked list in
 * `choices` and the built search in `search` across state changes. A choice edits the list only in
 * Query. Next must arrive twice: Query goes to Loading, then Loading goes to Result with a search
 * built from the stored choices. Back returns from Result to Query with the kept choices, and
 * Close closes or opens the result list depending on whether a search exists.
 */
package com.welnezo.list.as24experts.screen.ui

import com.welnezo.core.business.search.Search
import com.welnezo.core.mvi.MviViewModel
import com.welnezo.list.as24experts.navigation.As24ExpertsNavigation
import com.welnezo.list.as24experts.screen.domain.choices.Choice
import com.welnezo.list.as24experts.screen.domain.usecase.As24ExpertsResultUseCase
import com.welnezo.list.as24experts.screen.domain.usecase.As24ExpertsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

internal class As24ExpertsViewModel @Inject constructor(
    private val navigation: As24ExpertsNavigation,
    private val queryUseCase: As24ExpertsUseCase,
    private val resultUseCase: As24ExpertsResultUseCase
) : MviViewModel<Event, State, Effect>() {

    /**
     * Set on the Loading-to-Result step and never cleared, so Close after Back still opens the
     * result list.
     */
    private var search: Search? = null

    private val choices = MutableStateFlow<List<Choice>>(emptyList())

    override fun setInitialState(): State = State.Query(choices.value)

    @Suppress("NestedBlockDepth")
    override fun handleEvents(event: Event) {
        when (event) {

            is Event.SelectChoice -> setState {
                when (this) {

                    is State.Query -> {
                        // Here `choices` is the current state's list; the new list is written back
                        // to the flow so Back and the result step see it.
                        val newChoices = queryUseCase.replace(choices, event.choice)

                        this@As24ExpertsViewModel.choices.value = newChoices
                        State.Query(choices = newChoices)
                    }

                    else -> this
                }
            }

            Event.Next -> setState {
                when (this) {
                    is State.Query -> State.Loading
                    is State.Loading -> resultUseCase.getSearch(this@As24ExpertsViewModel.choices.value)
                        .also { this@As24ExpertsViewModel.search = it }
                        .let { State.Result(it) }
                    else -> this
                }
            }
            Event.Back -> setState {
                when (this) {
                    is State.Result -> State.Query(choices.value)
                    else -> this
                }
            }

            Event.Close -> {
                search.let {
                    when (it) {
                        null -> navigation.close()
                        else -> navigation.toResultList(it)
                    }
                }
            }
        }
    }
}
