/*
 * Binds to a favourite stream and renders each favourite on the notifier scheduler with translated
 * texts. The email, call and details taps are sent to the navigator. unbind and a repeated bind
 * both drop the current subscription.
 */
package com.welnezo.favourites.widget.favouritepricedrop

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.favourites.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Renders the favourite with the dropped price and sends its taps to the [navigator].
 */
class FavouritePriceDropWidgetPresenter @Inject constructor(
    private val translations: As24Translations,
    private val navigator: FavouritePriceDropContract.Navigator,
    private val schedulingStrategy: SchedulingStrategy,
    private val priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
    private val listingPropertyItemBuilder: ListingPropertyItemBuilder
) : FavouritePriceDropContract.Presenter {

    /**
     * Holds the one stream subscription so unbind can drop it.
     */
    private val disposables = CompositeDisposable()

    override fun bind(
        view: FavouritePriceDropContract.View,
        itemSource: FavouritePriceDropContract.ItemSource,
        fragmentManager: FragmentManager?,
        activity: FragmentActivity?
    ) {
        // Clearing first means a second bind replaces the earlier subscription instead of adding
        // to it.
        disposables.clear()
        // Absent values are dropped, so the view keeps what it last showed. An empty Optional
        // never hides the widget.
        disposables += itemSource.stream
            .filter { it.isPresent }
            .observeOn(schedulingStrategy.notifier)
            .subscribeBy { favourite ->
                view.setTexts(
                    translations[R.string.favourite_price_drop_title],
                    translations[R.string.favourite_price_drop_subtitle],
                    translations[R.string.favourite_price_drop_call],
                    translations[R.string.favourite_price_drop_email]
                )
                // The call action dials the first phone number. A favourite with null or no phone
                // numbers throws when call is tapped.
                view.render(
                    favourite.get(),
                    { navigator.email(activity, it) },
                    { navigator.call(activity, it.phoneNumbers!!.first()) },
                    navigator::goToDetails,
                    priceAuthorityConfigProvider,
                    listingPropertyItemBuilder
                )
            }
    }

    /**
     * clear, not dispose, keeps the composite usable, so bind can be called again after unbind.
     */
    override fun unbind() {
        disposables.clear()
    }
}
