/*
 * Builds the card data from the stored last search: the search itself, a title made from its
 * brand-keyed options and a summary made from the rest.
 */
package com.welnezo.lastsearch.widget

import com.welnezo.core.business.search.asSearch
import com.welnezo.lastsearch.SearchMaskPersistence
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * Loads the last search for the home card; empty when no search was made yet. Nothing in the app
 * counts new results, so [LastSearchWidgetData.newResults] stays null.
 */
class LastSearchResultLoader @Inject constructor(private val persistence: SearchMaskPersistence) {

    fun load(): Maybe<LastSearchWidgetData> = Maybe.fromCallable {
        persistence.lastSearchQuery?.let { parameters ->
            // Brand and model options (keys like "cars:brands:…") make the title.
            val (makeModel, others) = parameters.allOptions.partition { ":brands:" in it.vehicleSearchParameter.key }
            // For example, brand-keyed options labelled A and B plus another labelled C give the
            // title "A B" and the summary "C"; with no options, both are empty.
            LastSearchWidgetData(
                parameters.asSearch(),
                makeModel.joinToString(" ") { it.label },
                others.joinToString(", ") { it.label },
                null
            )
        }
    }
}
