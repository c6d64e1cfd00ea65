/*
 * Loads the vehicle insertion item for one listing and publishes loading and result states through
 * a read-only StateFlow, starting from None. The RxJava chain runs the task on the executor
 * scheduler and delivers results on the notifier scheduler. On failure it reports the error and
 * sends the user to the stock list for that listing instead of showing details. Every subscription
 * goes into one CompositeDisposable, which is cleared when the view model is cleared.
 */
package com.welnezo.eurotax.onefunnel

import androidx.lifecycle.ViewModel
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.listings.insertion.async.LoadVehicleInsertionItemTask
import com.welnezo.listings.tracking.OneFunnelTracker
import com.welnezo.navigation.crossmodule.ToStockListNavigator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OneFunnelBasicListingViewModel @Inject constructor(
    private val stockListNavigator: ToStockListNavigator,
    private val oneFunnelTracker: OneFunnelTracker,
    private val itemTask: LoadVehicleInsertionItemTask,
    private val schedulingStrategy: SchedulingStrategy,
    private val reporter: ThrowableReporter
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableStateFlow<OneFunnelBasicListingViewState>(OneFunnelBasicListingViewState.None)

    /**
     * Runs once per view model instance, so the listing page is tracked once on construction and
     * not again for each loadVehicleData call.
     */
    init {
        oneFunnelTracker.trackListingPage()
    }

    val primitiveViewStateFlow: StateFlow<OneFunnelBasicListingViewState> = mutableViewState.asStateFlow()

    fun loadVehicleData(listingId: String) {
        // Each call adds another subscription. On success the state goes ShowLoading, then
        // HideLoading, then ShowVehicleDetails. On error it stops at HideLoading and navigation
        // takes over.
        disposables += itemTask(listingId)
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .doOnSubscribe { mutableViewState.value = OneFunnelBasicListingViewState.ShowLoading }
            .doOnEvent { _, _ -> hideLoadingState() }
            .subscribeBy(
                onError = {
                    reporter.report(it)
                    stockListNavigator.openStockListListingCreated(listingId)
                },
                onSuccess = { mutableViewState.value = OneFunnelBasicListingViewState.ShowVehicleDetails(it) }
            )
    }

    override fun onCleared() {
        // Disposing pending subscriptions here stops a late result from writing state or
        // navigating after the view model is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Invoked from doOnEvent, so it runs before both the success and the error callback.
     */
    private fun hideLoadingState() {
        mutableViewState.value = OneFunnelBasicListingViewState.HideLoading
    }

    fun openStockList(listingId: String) {
        stockListNavigator.openStockListListingCreated(listingId)
        oneFunnelTracker.trackBackToListingsFromBasic()
    }
}
