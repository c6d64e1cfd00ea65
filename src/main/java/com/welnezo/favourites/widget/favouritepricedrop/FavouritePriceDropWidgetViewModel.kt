/*
 * Keeps the latest optional favourite item in a replaying subject, so the widget gets the current
 * value as soon as it subscribes. On creation it takes only the first value from the source. Each
 * refresh signal starts a fresh source subscription that forwards every value. Subscriptions are
 * held until the view model is cleared.
 */
package com.welnezo.favourites.widget.favouritepricedrop

import androidx.lifecycle.ViewModel
import com.welnezo.favourites.models.FavouriteItem
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class FavouritePriceDropWidgetViewModel @Inject constructor(
        private val favouriteWidgetSource: FavouritePriceDropWidgetSource
) : ViewModel(), FavouritePriceDropContract.ItemSource {

    override val stream: Observable<Optional<FavouriteItem>>
        get() = itemSubject

    /**
     * BehaviorSubject replays its most recent value to each new subscriber.
     */
    private val itemSubject = BehaviorSubject.create<Optional<FavouriteItem>>()
    private val disposables = CompositeDisposable()

    init {
        // firstElement takes one value and stops; if the source completes without a value, nothing
        // is emitted.
        disposables += favouriteWidgetSource.stream.firstElement()
                .subscribeBy(onSuccess = itemSubject::onNext)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * switchMap drops the previous source subscription whenever refresh emits again.
     */
    fun bindToRefresh(refresh: Observable<Unit>): Disposable {
        val disposable = refresh
                .switchMap { favouriteWidgetSource.stream }
                .subscribeBy(onNext = itemSubject::onNext)
        disposables += disposable
        return disposable
    }
}
