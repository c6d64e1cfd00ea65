/*
 * Holds the widget's current state in a `BehaviorSubject` exposed as `stream`, so a late
 * subscriber still gets the latest state. The source feeds it once at creation and again on each
 * refresh, until `dismiss` completes it.
 */
package com.welnezo.favourites.widget.inactivefavourite

import androidx.lifecycle.ViewModel
import com.welnezo.core.rx.SchedulingStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class InactiveFavouriteWidgetViewModel @Inject constructor(
    private val favouriteWidgetSource: InactiveFavouriteWidgetSource,
    schedulingStrategy: SchedulingStrategy
) : ViewModel(), InactiveFavouriteWidgetContract.ItemSource {

    private val stateSubject = BehaviorSubject.create<InactiveFavouritesWidgetSourceState>()
    private val disposables = CompositeDisposable()
    override val stream: Observable<InactiveFavouritesWidgetSourceState> = stateSubject

    init {
        // Only the first source state is taken here, subscribed on the executor scheduler.
        disposables += favouriteWidgetSource.stream
            .firstElement()
            .subscribeOn(schedulingStrategy.executor)
            .subscribeBy(onSuccess = stateSubject::onNext)
    }

    fun bindToRefresh(refresh: Observable<Unit>): Disposable =
        refresh.switchMap {
            favouriteWidgetSource.stream
        }.subscribeBy {
            stateSubject.onNext(it)
        }.also(disposables::add)

    override fun dismiss() {
        // After completion the subject ignores later states, so refreshes no longer reach the
        // view.
        stateSubject.onComplete()
    }

    override fun onCleared() = disposables.clear()

}
