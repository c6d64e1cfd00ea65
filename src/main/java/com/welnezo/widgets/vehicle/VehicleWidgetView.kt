/*
 * A LinearLayout showing a titled horizontal carousel of vehicle cards, ending with an optional
 * show-more tile. bind stores the visibility detector and impression tracker and sets the
 * horizontal layout. render rebuilds the item list, a new favourites container and a new adapter
 * each time it is called. onScrolled reports impressions for visible vehicles, and unbind drops
 * both trackers and releases the favourites. The private Adapter picks each row's layout by item
 * kind and fills vehicle rows, wiring their star through the favourites container.
 */
package com.welnezo.widgets.vehicle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.ads.AdManager
import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.extensions.inflate
import com.welnezo.core.favourites.FavouriteStateProvider
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.corepresenter.recyclerview.visibilitydetector.ItemVisibilityDetector
import com.welnezo.widgets.R
import com.welnezo.widgets.tracker.VehicleListImpressionTracker
import java.util.Locale

/**
 * The carousel: its title over a horizontal list of vehicle cards that ends with the "show more"
 * tile. Ad slots stay out, as the ad stand-in loads no ads.
 */
class VehicleWidgetView(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet), VehicleWidgetContract.View {

    /**
     * Looked up on first use, so the layout must already be inflated when bind or render first
     * touch the list.
     */
    val list: RecyclerView by lazy { findViewById(R.id.vehicle_widget_list) }
    private var items: List<VehicleWidgetItem> = emptyList()
    private var visibilityDetector: ItemVisibilityDetector? = null
    private var impressionTracker: VehicleListImpressionTracker? = null
    private var favourites: VehicleWidgetFavouritesContainer? = null

    override fun bind(visibilityDetector: ItemVisibilityDetector, impressionTracker: VehicleListImpressionTracker) {
        this.visibilityDetector = visibilityDetector
        this.impressionTracker = impressionTracker
        list.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    override fun setTitle(title: String) {
        findViewById<TextView>(R.id.vehicle_widget_title).text = title
    }

    override fun render(
        vehicleWidgetData: VehicleWidgetData,
        onVehicleClick: (VehicleWidgetItem.Vehicle) -> Unit,
        viewListener: VehicleWidgetContract.ViewListener,
        priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
        favouriteStateProvider: FavouriteStateProvider,
        adManager: AdManager,
        onLeasingClick: (String, ServiceType) -> Unit,
        listingPropertyItemBuilder: ListingPropertyItemBuilder,
        externalScope: ExternalScope
    ) {
        // Only Vehicle entries are kept from the data, and a non-null showMore is appended last.
        // For example, two vehicles, an advertisement and a show-more tile give three items, and
        // the advertisement is dropped.
        items = vehicleWidgetData.items.filterIsInstance<VehicleWidgetItem.Vehicle>() +
            listOfNotNull(vehicleWidgetData.showMore)
        // The container from the previous render is released before this render's container
        // replaces it.
        favourites?.release()
        val favourites = VehicleWidgetFavouritesContainer(favouriteStateProvider).also { this.favourites = it }
        // A new adapter is built for each render over the same list that the items field holds, so
        // adapter positions match what onScrolled looks up.
        list.adapter = Adapter(items, onVehicleClick, favourites, viewListener::onFavouriteClicked)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        // Nothing is tracked before bind has set a tracker, or after unbind.
        val tracker = impressionTracker ?: return
        // Positions past the end, and the show-more tile, are skipped. Every scroll callback
        // reports each visible vehicle again.
        visibilityDetector?.visiblePositions(list)
            ?.mapNotNull { items.getOrNull(it) as? VehicleWidgetItem.Vehicle }
            ?.forEach { tracker.trackImpression(it.vehicleData.articleGuid) }
    }

    override fun unbind() {
        visibilityDetector = null
        impressionTracker = null
        favourites?.release()
    }

    private class Adapter(
        private val items: List<VehicleWidgetItem>,
        private val onVehicleClick: (VehicleWidgetItem.Vehicle) -> Unit,
        private val favourites: VehicleWidgetFavouritesContainer,
        private val onFavouriteClick: (VehicleWidgetItem.Vehicle) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        /**
         * Layout ids double as view types, so onCreateViewHolder inflates the type it receives.
         */
        override fun getItemViewType(position: Int) =
            if (items[position] is VehicleWidgetItem.ShowMore) {
                R.layout.vehicle_widget_show_more
            } else {
                R.layout.vehicle_widget_item
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(parent.inflate(viewType)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view: View = holder.itemView
            when (val item = items[position]) {
                is VehicleWidgetItem.Vehicle -> {
                    view.findViewById<TextView>(R.id.vehicle_widget_item_title).text = item.vehicleData.title
                    view.findViewById<TextView>(R.id.vehicle_widget_item_price).text =
                        "€ %,d,-".format(Locale.GERMANY, item.vehicleData.price)
                    view.setOnClickListener { onVehicleClick(item) }
                    // The star is wired through the container this render created, together with
                    // the click callback.
                    favourites.setItem(item, view.findViewById(R.id.vehicle_widget_item_star), onFavouriteClick)
                }
                is VehicleWidgetItem.ShowMore -> {
                    view.findViewById<TextView>(R.id.vehicle_widget_show_more_label).text = item.label
                    view.setOnClickListener { item.action() }
                }
                // render filters advertisements out, so this branch only completes the when.
                VehicleWidgetItem.Advertisement -> Unit
            }
        }
    }
}
