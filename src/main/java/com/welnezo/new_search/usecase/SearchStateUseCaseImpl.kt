/*
 * Holds the current search as a state flow, seeded from the persisted last search or else the car
 * default. Each new value is written back to persistence on the IO dispatcher. Each service type
 * emission replaces the search with the last one stored for that type.
 */
package com.welnezo.new_search.usecase

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.asSearch
import com.welnezo.core.business.search.asSelectedSearchParameters
import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.search.DefaultSearchProvider
import com.welnezo.core.types.ServiceType
import com.welnezo.lastsearch.SearchMaskPersistence
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchStateUseCaseImpl
@Inject constructor(
    dispatcherProvider: DispatcherProvider,
    serviceTypeStateUseCase: ServiceTypeStateUseCase,
    private val defaultSearchProvider: DefaultSearchProvider,
    private val searchMaskPersistence: SearchMaskPersistence
) : SearchStateUseCase {

    private val mutableSearchState: MutableStateFlow<Search>

    override val searchState: StateFlow<Search>

    init {
        // A stored last query wins, and the car default applies only when it is null.
        val search = searchMaskPersistence.lastSearchQuery?.asSearch()
            ?: defaultSearchProvider.get(ServiceType.CAR).asSearch()
        mutableSearchState = MutableStateFlow(search)
        searchState = mutableSearchState.asStateFlow()

        // Collecting a state flow also delivers its current value, so the seeded search is saved
        // too; equal consecutive values are conflated and saved once.
        mutableSearchState.onEach { search ->
            searchMaskPersistence.saveLastSearch(search.asSelectedSearchParameters())
        }.launchIn(CoroutineScope(dispatcherProvider.io))

        serviceTypeStateUseCase
            .serviceTypeState
            .onEach { serviceType ->
                val lastSearch = searchMaskPersistence
                    .lastSearchByServiceType(serviceType)
                    .asSearch()
                // Runs on the main dispatcher, and the new value then reaches the saving collector
                // above, so a restored search is persisted again.
                setSearch(lastSearch)
            }.launchIn(CoroutineScope(dispatcherProvider.main))
    }

    // Resets to the default for the current search's service type, not the car default used at
    // start.
    override fun clearSearch() {
        val search = defaultSearchProvider
            .get(mutableSearchState.value.serviceType)
            .asSearch()
        mutableSearchState.value = search
    }

    override fun setSearch(search: Search) {
        mutableSearchState.value = search
    }
}
