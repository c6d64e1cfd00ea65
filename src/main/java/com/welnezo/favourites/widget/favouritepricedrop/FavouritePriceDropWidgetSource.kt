/*
 * Picks the first favourite that is still active and whose price change is DECREASED, wrapped in a
 * Guava Optional for the widget. Any load failure becomes an absent value, so subscribers never
 * see an error.
 */
package com.welnezo.favourites.widget.favouritepricedrop

import com.google.common.base.Optional
import com.welnezo.core.favourites.PriceChange
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.favourites.models.FavouriteItem
import com.welnezo.favourites.repository.FavouritesRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The first active favourite whose price went down, loaded anew for each subscriber. Absent when
 * there is none or the favourites can't be loaded.
 */
class FavouritePriceDropWidgetSource @Inject constructor(
    repository: FavouritesRepository,
    schedulingStrategy: SchedulingStrategy
) {
    /**
     * The error fallback comes after the map, so a failure inside the filter is absorbed too.
     * subscribeOn runs the repository subscription on the strategy's executor.
     */
    val stream: Observable<Optional<FavouriteItem>> = repository.favourites()
        .map { favourites ->
            Optional.fromNullable(favourites.firstOrNull { it.isActive && it.priceChangeState == PriceChange.DECREASED })
        }
        .onErrorReturnItem(Optional.absent())
        .subscribeOn(schedulingStrategy.executor)
        .toObservable()
}
