package com.welnezo.lastsearch.widget

import androidx.lifecycle.ViewModel

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.search.asSelectedSearchParameters
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.savedsearch.SavedSearchRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.CopyOnWriteArraySet

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SaveLastSearchWidgetViewModel @Inject constructor(
	private val lastSearchResultLoader: LastSearchResultLoader,
	private val schedulingStrategy: SchedulingStrategy,
	private val savedSearchRepository: SavedSearchRepository,
	private val throwableReporter: ThrowableReporter
) : ViewModel() {

	private val disposables = CompositeDisposable()
	/**
	 * Replays the latest data to new subscribers, and hideNewResults reads its current value.
	 */
	private val searchSubject: BehaviorSubject<LastSearchWidgetData> = BehaviorSubject.create()
	/**
	 * Concurrent set, so shouldTrackView can be called from several threads; add() returns false
	 * for a duplicate.
	 */
	private val shownSearches: MutableSet<Search> = CopyOnWriteArraySet()
	private val lastSearchesState = MutableStateFlow<List<LastSearchWidgetData>>(listOf())
	private val lastSearchesListFlow: Lazy<StateFlow<List<LastSearchWidgetData>>> =
		lazy { lastSearchesState.asStateFlow() }

	fun getLastSearchesListFlow() = lastSearchesListFlow.value

	private fun getStream(): Observable<LastSearchWidgetData> = searchSubject

	/**
	 * Completing the subject ends the stream, and later onNext calls are ignored.
	 */
	fun dismiss() = searchSubject.onComplete()

	/**
	 * Marks a search as already shown.
	 *
	 * Returns whether the search was already shown OR if the search is shown for the first time.
	 * Returns a false value when the search was already shown.
	 * Returns a true value when the search is shown for the first time.
	 */
	fun shouldTrackView(search: Search): Boolean {
		return shownSearches.add(search)
	}

	/**
	 * hid new results and updates the present data
	 */
	fun hideNewResults() {
		// Null when nothing has been emitted yet or the subject has already terminated.
		val last = searchSubject.value
		if (last != null) {
			searchSubject.onNext(last.copy(newResults = null))
		} else {
			throwableReporter.report(IllegalArgumentException("Cannot hide new results without previous state"))
		}
	}

	/**
	 * Gets the stream of this controllers' search updates.
	 */
	fun observeForUpdates(): Observable<LastSearchWidgetData> {
		// A failed load ends the stream the same way an empty result does. doOnSuccess starts the
		// saved-search check before the data is emitted.
		disposables += lastSearchResultLoader.load()
			.subscribeOn(schedulingStrategy.getExecutor())
			.doOnSuccess { completeIfSavedSearch(it.search) }
			.onErrorComplete()
			.subscribeBy(
				onError = { throwableReporter.report(it) },
				onComplete = { searchSubject.onComplete() },
				onSuccess = { searchSubject.onNext(it) }
			)

		return getStream()
	}

	/**
	 * Looks for a saved search with the same parameters as the [search] argument,
	 * if one is found, completes the stream.
	 */
	private fun completeIfSavedSearch(search: Search) {
		// The first matching saved search completes the stream, so a search that is already saved
		// is not offered again.
		disposables += savedSearchRepository
			.getSavedSearches()
			.subscribeOn(schedulingStrategy.getExecutor())
			.flatMapMaybe { searchesList ->
				savedSearchRepository.findBySearchParameters(search.asSelectedSearchParameters())
					.subscribeOn(schedulingStrategy.getExecutor())
			}.firstElement()
			.subscribeBy(
				onError = { throwableReporter.report(it) },
				onSuccess = { searchSubject.onComplete() }
			)
	}

	/**
	 * Cancels pending loads and saved-search lookups when the ViewModel is cleared.
	 */
	override fun onCleared() = disposables.dispose()

}
