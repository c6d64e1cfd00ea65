package com.welnezo.core.favourites

import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.utils.logging.ThrowableReporter
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Which listings are favourites, kept in the favourites collection of the app's backend, and who
 * wants to hear when that changes.
 */
@Singleton
class FavouriteStateProvider @Inject constructor(
    private val favouritesApi: FavouritesApi,
    private val schedulingStrategy: SchedulingStrategy,
    private val throwableReporter: ThrowableReporter
) {

    private val listeners = mutableMapOf<String, MutableList<(Boolean) -> Unit>>()

    /** The favourite documents' ids by article guid, read once from the backend. */
    private val favourites: Single<MutableMap<String, String>> = Single
        .fromCallable<MutableMap<String, String>> {
            favouritesApi.favourites().execute().body().orEmpty()
                .associateTo(ConcurrentHashMap()) { it.articleGuid to it.id!! }
        }
        .subscribeOn(schedulingStrategy.executor)
        .cache()

    /** [listener] hears the listing's state now and after every toggle. */
    fun addListener(articleGuid: String, listener: (Boolean) -> Unit) {
        listeners.getOrPut(articleGuid, ::mutableListOf) += listener
        favourites.observeOn(schedulingStrategy.notifier)
            .subscribe({ listener(articleGuid in it) }, throwableReporter::report)
    }

    /** Adds the listing to the favourites, or removes it if it is one. */
    fun toggle(articleGuid: String) {
        favourites
            .map { ids ->
                val id = ids.remove(articleGuid)
                if (id != null) {
                    favouritesApi.remove(id).execute()
                } else {
                    val added = favouritesApi.add(FavouriteDocument(articleGuid = articleGuid)).execute().body()!!
                    ids[articleGuid] = added.id!!
                }
                id == null
            }
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .subscribe(
                { isFavourite -> listeners[articleGuid].orEmpty().forEach { it(isFavourite) } },
                throwableReporter::report
            )
    }
}
