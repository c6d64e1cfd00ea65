/*
 * Keeps a state flow of summarized filter components in step with the current search. Each
 * emission of the search state asks the active-components provider for the current components,
 * maps them with ActiveFilterComponentsMapper and replaces the stored list. Until the first
 * emission the list is empty.
 */
package com.welnezo.new_search.ui.componentprovider

import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.new_search.ui.components.SummarizedFilterComponent
import com.welnezo.new_search.usecase.SearchStateUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SummarizedFilterComponentsProviderImpl @Inject constructor(
    dispatcherProvider: DispatcherProvider,
    searchStateUseCase: SearchStateUseCase,
    private val activeComponentsProvider: ActiveComponentsProvider
) : SummarizedFilterComponentsProvider {

    private val mutableComponents: MutableStateFlow<List<SummarizedFilterComponent>> = MutableStateFlow(emptyList())
    override val summarizedFilterComponents: StateFlow<List<SummarizedFilterComponent>> =
        mutableComponents.asStateFlow()

    init {
        // Collection starts at construction in a scope built on the main dispatcher, so every
        // update is written there and a newer search replaces the previous summaries wholesale.
        searchStateUseCase.searchState.onEach { currentSearch ->
            val activeComponents = activeComponentsProvider.provideActiveComponents()
            val summarizedComponents = ActiveFilterComponentsMapper.map(activeComponents, currentSearch)
            mutableComponents.value = summarizedComponents
        }.launchIn(CoroutineScope(dispatcherProvider.main))
    }
}
