/*
 * The presenter is bound to a view and an item source and works until unbind. The source streams
 * what to show and takes dismissals, and the navigator opens recommendations for a favourite.
 */
package com.welnezo.favourites.widget.inactivefavourite

import com.welnezo.core.types.ServiceType
import com.welnezo.favourites.models.FavouriteItem
import io.reactivex.Observable

/**
 * The home widget that shows a favourite that is no longer online and offers similar vehicles.
 */
interface InactiveFavouriteWidgetContract {

    interface View {
        /**
         * Gives the view the callbacks to wire: showMore takes a favourite id, and dismissCard
         * takes nothing.
         */
        fun render(item: FavouriteItem, showMore: (id: String) -> Any, dismissCard: () -> Unit)

        fun setTexts(title: String, subtitle: CharSequence, showMore: String)
    }

    interface Presenter {
        fun bind(view: View, itemSource: ItemSource)

        fun unbind()
    }

    interface Navigator {
        fun goToRecommendations(guid: String, serviceType: ServiceType)
    }

    interface ItemSource {
        val stream: Observable<InactiveFavouritesWidgetSourceState>

        fun dismiss()
    }
}
