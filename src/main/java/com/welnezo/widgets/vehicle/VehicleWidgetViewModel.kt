/*
 * Turns a vehicle widget configuration into a stream of VehicleWidgetData for the UI. configure
 * stores the configuration, forwards the refresh signal and starts the pipeline. Each
 * configuration or refresh change reloads the source on the executor and publishes the result
 * through dataSubject on the notifier. detach and onCleared dispose the subscriptions, and a later
 * configure rebuilds them.
 */
package com.welnezo.widgets.vehicle

import androidx.lifecycle.ViewModel
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.widgets.tracker.WidgetTracker
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class VehicleWidgetViewModel @Inject constructor(
    private val schedulingStrategy: SchedulingStrategy,
    private val tracker: WidgetTracker,
    private val throwableReporter: ThrowableReporter
) : ViewModel(), VehicleWidgetContract.ItemSource {

    private lateinit var disposable: CompositeDisposable
    private val dataSubject: BehaviorSubject<VehicleWidgetData> = BehaviorSubject.create()
    private val configurationSubject: BehaviorSubject<VehicleWidgetConfiguration> = BehaviorSubject.create()
    /**
     * Seeded with Unit so combineLatest emits as soon as the first configuration arrives, without
     * waiting for a refresh.
     */
    private val refreshSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    /**
     * dataSubject replays its latest value to new subscribers, and equal consecutive values are
     * dropped.
     */
    override val stream: Observable<VehicleWidgetData> = dataSubject.distinctUntilChanged()

    /**
     * Returns null when the configuration has no showMoreTile. The click logs the configuration
     * key, then runs the tile's action.
     */
    internal fun buildShowMore(
        configuration: VehicleWidgetConfiguration,
        showMoreImages: List<String>
    ): VehicleWidgetItem.ShowMore? =
        configuration.showMoreTile?.let { showMoreTile ->
            VehicleWidgetItem.ShowMore(showMoreImages, showMoreTile.label) {
                tracker.showMoreClicked(configuration.key)
                showMoreTile.action.invoke()
            }
        }

    private fun subscribeToStream() {
        val configurationStream = configurationSubject
            .distinctUntilChanged()

        val streamCombination = Observables.combineLatest(configurationStream, refreshSubject)

        // switchMap drops the previous load on each new configuration or refresh. A failing source
        // is reported, and a failing or empty source yields an empty VehicleWidgetData.
        val dataStream = streamCombination.switchMap { (configuration, _) ->

            return@switchMap configuration.source
                .map { widgetUIItem ->
                    val listItems = widgetUIItem.listItems
                    // only show more if more results are available as well
                    val showMore = buildShowMore(configuration, widgetUIItem.showMoreImages)
                        .takeIf { showMore -> showMore != null && widgetUIItem.moreResultsAvailable }
                    val showEmpty = configuration.recentlyViewedAction
                    VehicleWidgetData(listItems, showMore, showEmpty)
                }.subscribeOn(schedulingStrategy.executor)
                .doOnError { throwableReporter.report(it) }
                .onErrorReturnItem(VehicleWidgetData())
                .switchIfEmpty(Observable.just(VehicleWidgetData()))
        }.observeOn(schedulingStrategy.notifier)

        val dataSubscription = dataStream.subscribeBy { dataSubject.onNext(it) }

        disposable += dataSubscription
    }

    fun configure(widgetConfiguration: VehicleWidgetConfiguration, refresh: Observable<Unit>) {
        // While subscriptions are live, later calls are ignored, including their new
        // configuration.
        if (!::disposable.isInitialized || disposable.isDisposed) {
            disposable = CompositeDisposable()

            disposable += refresh.subscribe { refreshSubject.onNext(it) }

            // Sent before subscribeToStream; the BehaviorSubject keeps it for the pipeline and for
            // detach.
            configurationSubject.onNext(widgetConfiguration)

            subscribeToStream()
        }
    }

    fun detach() {
        // Keeps running in the background when the configuration asks for it; otherwise disposing
        // lets the next configure start over.
        if (::disposable.isInitialized && configurationSubject.value?.refreshWhileInBackground != true) {
            disposable.dispose()
        }
    }

    override fun onCleared() {
        if (::disposable.isInitialized) disposable.dispose()
    }
}
