/*
 * Drives a vehicle carousel widget. bind gives the view its visibility and impression helpers and
 * its title, ties the navigator and view listener to the widget configuration, then subscribes to
 * the item stream. Each non-empty emission is rendered along with callbacks for details and
 * leasing navigation and the providers the view needs. unbind tears down the view, the
 * subscription and the listener.
 */
package com.welnezo.widgets.vehicle

import androidx.fragment.app.FragmentActivity
import com.welnezo.core.ads.AdManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector
import com.welnezo.widgets.tracker.VehicleListImpressionTracker
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class VehicleWidgetPresenter(
    val navigator: VehicleWidgetContract.Navigator,
    private val priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
    private val translations: As24Translations,
    private val favouriteStateProvider: FavouriteStateProvider,
    private val viewListener: VehicleWidgetContract.ViewListener,
    private val adManager: AdManager,
    private val visibilityDetector: ItemVisibilityDetector,
    private val vehicleListImpressionTracker: VehicleListImpressionTracker,
    private val listingPropertyItemBuilder: ListingPropertyItemBuilder,
    private val externalScope: ExternalScope
) : VehicleWidgetContract.Presenter {

    /**
     * Set in bind and null before it, so render and onScrolled do nothing until a view has been
     * bound.
     */
    private var view: VehicleWidgetContract.View? = null
    private val disposables = CompositeDisposable()

    override fun bind(
        widgetConfiguration: VehicleWidgetConfiguration,
        view: VehicleWidgetContract.View,
        itemSource: VehicleWidgetContract.ItemSource,
        fragmentActivity: FragmentActivity
    ) {
        view.bind(visibilityDetector, vehicleListImpressionTracker)
        view.setTitle(translations.get(widgetConfiguration.titleKey))
        this.view = view
        navigator.bind(widgetConfiguration)
        viewListener.bind(fragmentActivity, widgetConfiguration)
        // Each emission goes through RenderReference to render. The subscription is kept in
        // disposables so unbind can cancel it.
        disposables += itemSource.stream.subscribeBy(onNext = RenderReference(this))
    }

    class RenderReference(private val presenter: VehicleWidgetPresenter) : (VehicleWidgetData) -> Unit {

        override fun invoke(vehicleWidgetData: VehicleWidgetData) {
            presenter.render(vehicleWidgetData)
        }
    }

    internal fun render(vehicleWidgetData: VehicleWidgetData) {
        // An empty item list is not rendered, so the view keeps whatever it last showed.
        if (vehicleWidgetData.items.isNotEmpty()) {
            view?.render(
                vehicleWidgetData,
                DetailsNavigationAction(vehicleWidgetData, this),
                viewListener,
                priceAuthorityConfigProvider,
                favouriteStateProvider,
                adManager,
                LeasingDetailsReference(navigator),
                listingPropertyItemBuilder,
                externalScope
            )
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        view?.onScrolled(dx, dy)
    }

    override fun unbind() {
        view?.unbind()
        // clear, unlike dispose, leaves the container usable, so a later bind can add a new
        // subscription.
        disposables.clear()
        viewListener.unbind()
    }

    /**
     * Opens details for a tapped vehicle. It passes the vehicle's count and position among
     * non-advertisement items, worked out from the data captured when the list was rendered.
     */
    class DetailsNavigationAction(
        private val data: VehicleWidgetData,
        private val presenter: VehicleWidgetPresenter
    ) : (VehicleWidgetItem.Vehicle) -> Unit {

        override fun invoke(vehicle: VehicleWidgetItem.Vehicle) {
            // Example: items [V1, Ad, V2, V3] and a tap on V3 give filteredItems [V1, V2, V3], a
            // count of 3 and position 2 + 1 = 3. Every non-advertisement item is cast to Vehicle
            // below, so any other item subtype would throw.
            val filteredItems: List<VehicleWidgetItem> = data.items.asSequence()
                .filter { item ->
                    item !is VehicleWidgetItem.Advertisement
                }
                .toList()

            // 1-based position of the vehicle among non-ad items, 0 if not found
            presenter.navigator.goToDetails(vehicle, filteredItems.size, filteredItems.indexOfFirst {
                (it as VehicleWidgetItem.Vehicle).vehicleData.articleGuid == vehicle.vehicleData.articleGuid
            } + 1)
        }
    }

    /**
     * Passes the view's leasing-details callback straight to the navigator with the given path and
     * service type.
     */
    class LeasingDetailsReference(private val navigator: VehicleWidgetContract.Navigator) : (String, ServiceType) -> Unit {

        override fun invoke(path: String, serviceType: ServiceType) {
            navigator.goToLeasingDetails(path, serviceType)
        }
    }
}
