/*
 * Builds a VehicleWidgetPresenter from real collaborators around a VehicleWidgetView inflated into
 * a Robolectric activity, with a navigator object that records the details it is asked to open.
 * The presenter is bound to data holding a vehicle, an advertisement and a second vehicle. A click
 * on the second vehicle must then report a total that counts the vehicles only.
 */
package com.welnezo.widgets.vehicle

import androidx.fragment.app.FragmentActivity
import com.welnezo.core.ads.AdManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.favourites.FavouritesApi
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.rx.AndroidSchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector
import com.welnezo.widgets.R
import com.welnezo.widgets.tracker.VehicleListImpressionTracker
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class VehicleWidgetPresenterTest {

    @Test
    fun tappingAVehicleOpensItsDetailsWithItsPositionAmongTheVehiclesOnly() {
        // setup takes the activity through create, start and resume before the layout is inflated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = activity.layoutInflater.inflate(R.layout.vehicle_widget, null) as VehicleWidgetView
        activity.setContentView(view)
        // Each goToDetails call, recorded as article guid, total and position.
        val opened = mutableListOf<Triple<String, Int, Int>>()
        val navigator = object : VehicleWidgetContract.Navigator {
            override fun bind(widgetConfiguration: VehicleWidgetConfiguration) = Unit
            override fun goToDetails(vehicle: VehicleWidgetItem.Vehicle, total: Int, position: Int) {
                opened += Triple(vehicle.vehicleData.articleGuid, total, position)
            }
            override fun goToLeasingDetails(path: String, serviceType: ServiceType) = Unit
        }
        // Built only because the presenter and the view listener need one; the test asserts
        // nothing about favourites.
        val favourites = FavouriteStateProvider(
            Retrofit.Builder().baseUrl("http://127.0.0.1:1/").build().create(FavouritesApi::class.java),
            AndroidSchedulingStrategy(), ThrowableReporter()
        )
        val presenter = VehicleWidgetPresenter(
            navigator, PriceAuthorityConfigProvider(activity), As24Translations(activity), favourites,
            VehicleWidgetViewListener(favourites), AdManager(), ItemVisibilityDetector(),
            VehicleListImpressionTracker(EventDispatcher(emptySet())), ListingPropertyItemBuilder(), ExternalScope()
        )
        val a = VehicleWidgetItem.Vehicle(VehicleData("a", "Golf", 9000, null))
        val b = VehicleWidgetItem.Vehicle(VehicleData("b", "Polo", 7000, null))
        val data = VehicleWidgetData(listOf(a, VehicleWidgetItem.Advertisement, b))
        // This source never emits, so the shown data comes only from the ItemSource passed to
        // bind.
        val configuration = VehicleWidgetConfiguration(R.string.recommendations_widget_title, "key", Observable.never())
        presenter.bind(configuration, view, object : VehicleWidgetContract.ItemSource {
            override val stream = Observable.just(data)
        }, activity)
        // Lets the emitted data reach the list and be laid out before the click.
        ShadowLooper.idleMainLooper()

        // Adapter position 1 holds b, so the advertisement takes no list position before it; the
        // expected total of 2 counts only the two vehicles.
        view.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf(Triple("b", 2, 2)), opened)
    }
}
