/*
 * Declares the pieces of a vehicle carousel and how they meet. A Presenter is bound to a
 * VehicleWidgetConfiguration, a View, an ItemSource and the hosting FragmentActivity, and is
 * unbound when the carousel goes away. Its onScrolled has the same shape as the View's, so scroll
 * deltas can be passed straight through. The ItemSource exposes an RxJava Observable of
 * VehicleWidgetData. That is the type View.render takes, together with every callback and provider
 * a card needs, so the View does not hold them itself. The View gets its visibility detector and
 * impression tracker in bind, and the Navigator and ViewListener get the configuration in their
 * own bind calls.
 */
package com.welnezo.widgets.vehicle

import androidx.fragment.app.FragmentActivity
import com.welnezo.core.ads.AdManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector
import com.welnezo.widgets.tracker.VehicleListImpressionTracker
import io.reactivex.Observable

/**
 * The parts of a home vehicle carousel.
 */
interface VehicleWidgetContract {

    interface Presenter {
        fun bind(
            widgetConfiguration: VehicleWidgetConfiguration,
            view: View,
            itemSource: ItemSource,
            fragmentActivity: FragmentActivity
        )

        fun onScrolled(dx: Int, dy: Int)

        fun unbind()
    }

    interface View {
        fun bind(visibilityDetector: ItemVisibilityDetector, impressionTracker: VehicleListImpressionTracker)

        fun setTitle(title: String)

        fun render(
            vehicleWidgetData: VehicleWidgetData,
            onVehicleClick: (VehicleWidgetItem.Vehicle) -> Unit,
            viewListener: ViewListener,
            priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
            favouriteStateProvider: FavouriteStateProvider,
            adManager: AdManager,
            onLeasingClick: (String, ServiceType) -> Unit,
            listingPropertyItemBuilder: ListingPropertyItemBuilder,
            externalScope: ExternalScope
        )

        fun onScrolled(dx: Int, dy: Int)

        fun unbind()
    }

    /** Where the carousel's taps lead. */
    interface Navigator {
        fun bind(widgetConfiguration: VehicleWidgetConfiguration)

        fun goToDetails(vehicle: VehicleWidgetItem.Vehicle, total: Int, position: Int)

        fun goToLeasingDetails(path: String, serviceType: ServiceType)
    }

    /** What the cards report besides taps on the vehicles themselves. */
    interface ViewListener {
        fun bind(fragmentActivity: FragmentActivity, widgetConfiguration: VehicleWidgetConfiguration)

        fun onFavouriteClicked(vehicle: VehicleWidgetItem.Vehicle)

        fun unbind()
    }

    interface ItemSource {
        val stream: Observable<VehicleWidgetData>
    }
}
