/*
 * Maps the loaded favourites to an Item holding the first one whose isActive is false, else to
 * Empty. A load failure also becomes Empty, so the stream does not error.
 */
package com.welnezo.favourites.widget.inactivefavourite

import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.favourites.repository.FavouritesRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The first favourite that is no longer active, loaded anew for each subscriber. Empty when there
 * is none or the favourites can't be loaded.
 */
class InactiveFavouriteWidgetSource @Inject constructor(
    repository: FavouritesRepository,
    schedulingStrategy: SchedulingStrategy
) {

    /**
     * Emits once per subscription, on the strategy's executor; the order of favourites from the
     * repository decides which inactive one is shown.
     */
    val stream: Observable<InactiveFavouritesWidgetSourceState> = repository.favourites()
        .map { favourites -> favourites.firstOrNull { !it.isActive }?.let(::Item) ?: Empty }
        .onErrorReturnItem(Empty)
        .subscribeOn(schedulingStrategy.executor)
        .toObservable()
}
