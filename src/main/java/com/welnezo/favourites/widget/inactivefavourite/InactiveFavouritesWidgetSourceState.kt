/*
 * A closed set of two cases, so a when over it needs no else branch.
 */
package com.welnezo.favourites.widget.inactivefavourite

import com.welnezo.favourites.models.FavouriteItem

/**
 * What the inactive-favourite widget has to show: a favourite, or nothing.
 */
sealed interface InactiveFavouritesWidgetSourceState

/**
 * Holds the favourite to show.
 */
data class Item(val item: FavouriteItem) : InactiveFavouritesWidgetSourceState

object Empty : InactiveFavouritesWidgetSourceState
