/*
 * Pairs a listing with the kind of row it is shown as. The adapter can then choose a topspot view
 * or a vehicle card by type, while both kinds expose the same listing.
 */
package com.welnezo.list.adapter.data

import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.list.data.ResultListing

/** A listing row of the result list: a top-spot row or a vehicle card. */
sealed class ResultListItem : DisplayableItem {
    abstract val listing: ResultListing

    data class Topspot(override val listing: ResultListing) : ResultListItem()

    data class Vehicle(override val listing: ResultListing) : ResultListItem()
}
