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

    @Volatile
    private var loaded: MutableSet<String>? = null

    /** The article guids of the favourites, read from the backend until a read succeeds. */
    private val favourites: Single<MutableSet<String>> = Single
        .fromCallable<MutableSet<String>> {
            loaded ?: synchronized(this) {
                loaded ?: favouritesApi.favourites().execute().let { response ->
                    check(response.isSuccessful) { "Favourites could not be read: ${response.code()}" }
                    response.body().orEmpty().mapTo(ConcurrentHashMap.newKeySet<String>()) { it.id }
                }.also { loaded = it }
            }
        }
        .subscribeOn(schedulingStrategy.executor)

    /** [listener] hears the listing's state now and after every toggle, until the call returned is made. */
    fun addListener(articleGuid: String, listener: (Boolean) -> Unit): () -> Unit {
        listeners.getOrPut(articleGuid, ::mutableListOf) += listener
        favourites.observeOn(schedulingStrategy.notifier)
            .subscribe({ listener(articleGuid in it) }, throwableReporter::report)
        return { listeners[articleGuid]?.remove(listener) }
    }

    /** Adds the listing to the favourites, or removes it if it is one. */
    fun toggle(articleGuid: String, listing: FavouriteListing) {
        favourites
            .map { guids ->
                if (guids.remove(articleGuid)) {
                    favouritesApi.remove(articleGuid).execute()
                } else {
                    check(favouritesApi.add(articleGuid, listing).execute().isSuccessful) { "Favourite could not be added" }
                    guids += articleGuid
                }
                articleGuid in guids
            }
            .subscribeOn(schedulingStrategy.executor)
            .observeOn(schedulingStrategy.notifier)
            .subscribe(
                { isFavourite -> listeners[articleGuid].orEmpty().forEach { it(isFavourite) } },
                throwableReporter::report
            )
    }
}
