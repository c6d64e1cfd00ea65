/*
 * Connects the last-search card view to its view model and handles the card's three actions: save,
 * dismiss and open. bind subscribes to the view model's updates on the notifier scheduler. Every
 * emission rebinds the view with fresh callbacks that capture that emission's search data. Saving
 * runs the add use case on the executor and turns its result into a dialog, a dismissal or a
 * snackbar through the host. Opening tracks the search, navigates to the result list and hides the
 * new-results marker. Every subscription goes into one CompositeDisposable, which unbind clears.
 */
package com.welnezo.lastsearch.widget

import com.welnezo.core.business.search.Search
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.EventSource
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.core.tracking.search.SearchExecutionTracker
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.HOME_LAST_SEARCH
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.dialogs.SystemNotificationsDialogHandler
import com.welnezo.navigation.crossmodule.ToResultListNavigator
import com.welnezo.push.settings.SavedSearchPushSettings
import com.welnezo.resetcontext.usecase.resumesearch.ResumeLastSearchUseCase
import com.welnezo.savedsearch.tracking.SavedSearchTracker
import com.welnezo.savedsearch.usecases.AddSavedSearchUseCase
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.tracker.HOME
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SaveLastSearchWidgetPresenter @Inject constructor(
    private val navigator: ToResultListNavigator,
    private val addSavedSearchUseCase: AddSavedSearchUseCase,
    private val schedulingStrategy: SchedulingStrategy,
    private val wording: LastSearchWidgetWording,
    private val pushSettings: SavedSearchPushSettings,
    private val eventDispatcher: EventDispatcher,
    private val systemNotificationsDialogHandler: SystemNotificationsDialogHandler,
    private val searchExecutionTracker: SearchExecutionTracker,
    private val savedSearchTracker: SavedSearchTracker,
    private val resumeLastSearchUseCase: ResumeLastSearchUseCase
) : ShowLastSearchWidgetContract.Presenter {

    /**
     * clear() is used rather than dispose(), so this container can still accept subscriptions from
     * a later bind.
     */
    private val disposables = CompositeDisposable()

    private fun saveSearch(search: Search, host: Host, viewModel: SaveLastSearchWidgetViewModel) {

        // Selection is tracked before the request runs, so it is recorded even when saving fails.
        savedSearchTracker.trackSavedSearchSelected(PageId.HOME, EventSource.LAST_SEARCH, search)
        // The save runs on the executor, and its result is observed on the notifier so that the
        // host's UI calls happen there.
        disposables += addSavedSearchUseCase.save(search, PageId.HOME)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .subscribeBy(onSuccess = { result: AddSavedSearchUseCase.Result ->
                when (result) {
                    AddSavedSearchUseCase.Result.Success -> {
                        // After a successful save, the system notification dialog appears only
                        // when push is disabled, and the card is dismissed in both cases.
                        if (!pushSettings.pushEnabled) host.showDialog { fragment ->
                            systemNotificationsDialogHandler.create(PageId.HOME, fragment.requireContext())
                        }
                        viewModel.dismiss()
                    }
                    // On a network error the card stays visible, so the user can try again.
                    AddSavedSearchUseCase.Result.NetworkError -> {
                        host.snack(wording.savingSearchFailed, Snackbar.LENGTH_SHORT)
                    }
                    // A duplicate save also leaves the card in place and only shows a message.
                    AddSavedSearchUseCase.Result.AlreadyExists -> {
                        host.snack(wording.searchAlreadyExists, Snackbar.LENGTH_SHORT)
                    }
                }
            })
    }

    private fun openLastSearch(data: LastSearchWidgetData, viewModel: SaveLastSearchWidgetViewModel) {
        // The tracking category is derived from the search's service type.
        searchExecutionTracker.trackSearchExecution(ScreenName.HOME, CommonCategory.getCategory(data.search.serviceType).value, EventSource.LAST_SEARCH, data.search)

        navigator.navigateToResult(data.search, data.title, HOME_LAST_SEARCH)
        eventDispatcher.dispatch(SaveLastSearchCardClickEvent)
        // Runs after navigation, so the new-results marker is cleared once the results are opened.
        viewModel.hideNewResults()
    }

    /**
     * The event name is prefixed, so an eventId of "visible" is sent as
     * "save-last-search-visible".
     */
    private fun trackWidgetTap(eventId: String) {
        eventDispatcher.dispatch(
            TealiumEvent.Tap(
                CommonCategory.Individual,
                PageId.HOME,
                "save-last-search-$eventId")
        )
    }

    override fun bind(view: ShowLastSearchWidgetContract.View, viewModel: SaveLastSearchWidgetViewModel, host: Host) {
        val observable = viewModel.observeForUpdates()
            .observeOn(schedulingStrategy.notifier)
        disposables += observable.subscribe { lastSearchData ->
            if (viewModel.shouldTrackView(lastSearchData.search)) trackWidgetTap("visible")

            // Evaluated once per emission and captured by the open callback, so the marking below
            // matches what the view displayed.
            val isResumeSearch = resumeLastSearchUseCase.shouldPresentAsResumeSearch()

            view.bind(
                lastSearchData,
                isResumeSearch,
                { saveSearch(lastSearchData.search, host, viewModel) },
                {
                    // Dismissal is tracked before the view model is asked to remove the card.
                    trackWidgetTap("dismiss")
                    viewModel.dismiss()
                },
                {
                    openLastSearch(lastSearchData, viewModel)

                    if (isResumeSearch) {
                        // Only a card presented as a resumed search marks that search as updated
                        // after it is opened.
                        resumeLastSearchUseCase.markSearchAsUpdated()
                    }
                }
            )
        }
    }

    override fun unbind() {
        // Also disposes any save still in flight, so its result never reaches the host.
        disposables.clear()
    }
}
