/*
 * Defines the MVP contract of the price-drop widget. The presenter binds a View to an ItemSource,
 * renders each favourite the source emits and routes the view's taps to the Navigator. bind and
 * unbind are a pair around the view's lifetime.
 */
package com.welnezo.favourites.widget.favouritepricedrop

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.common.base.Optional
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.favourites.models.FavouriteItem
import io.reactivex.Observable

/**
 * The home widget that shows a favourite whose price dropped.
 */
interface FavouritePriceDropContract {

    interface View {
        /**
         * Gets one callback per action, and each callback receives the favourite that was tapped.
         */
        fun render(
            favourite: FavouriteItem,
            emailButtonClicked: (FavouriteItem) -> Unit,
            callButtonClicked: (FavouriteItem) -> Unit,
            itemClicked: (FavouriteItem) -> Unit,
            priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
            listingPropertyItemBuilder: ListingPropertyItemBuilder
        )

        /**
         * Gets already translated texts for the title, subtitle and both buttons.
         */
        fun setTexts(title: String, subtitle: String, callText: String, emailText: String)
    }

    interface Presenter {
        /**
         * fragmentManager and activity may be null, and the activity is passed on to call and
         * email unchanged.
         */
        fun bind(view: View, itemSource: ItemSource, fragmentManager: FragmentManager?, activity: FragmentActivity?)

        fun unbind()
    }

    /** Emits the favourite to show, or absent when there is none. */
    interface ItemSource {
        /**
         * A Guava Optional, so the stream never carries null.
         */
        val stream: Observable<Optional<FavouriteItem>>
    }

    interface Navigator {
        fun goToDetails(favourite: FavouriteItem)

        /**
         * Takes a single number; the presenter chooses which one.
         */
        fun call(activity: FragmentActivity?, phoneNumber: String)

        fun email(activity: FragmentActivity?, favourite: FavouriteItem)
    }
}
