/*
 * Helpers that each fill one part of a result row from a ResultListItem. Each helper is built once
 * over the row's view, receives its collaborators through bind, and then gets setItem for every
 * item the row shows. setItem reads what bind stored, so bind must come first, or a lateinit field
 * throws. The star helper also holds a favourite-state subscription, which it replaces on every
 * setItem and drops when the row is recycled.
 */
package com.welnezo.list.adapter.vehicle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.welnezo.core.config.features.DualPricingExceptionFeature
import com.welnezo.core.config.features.NationalListingFeature
import com.welnezo.core.config.features.WltpFeature
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.StarButton
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.list.R
import com.welnezo.list.adapter.FavouriteStateRenderer
import com.welnezo.list.adapter.data.ResultListItem
import com.welnezo.list.finance.ResultListDynamicWidgetRenderer
import com.welnezo.list.translations.Translations
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.ResultListCommand
import java.text.NumberFormat
import java.util.Locale

/**
 * The command processor type taken by several of the bind methods.
 */
private typealias Processor = CommandProcessor<ResultListCommand, ResultListState>

/** The photo of a result row. */
class ResultListGalleryContainer(view: View) {
    private val gallery: ImageView = view.findViewById(R.id.result_list_item_gallery)
    private lateinit var translations: Translations

    fun bind(commandProcessor: Processor, translations: Translations) {
        this.translations = translations
    }

    fun setItem(item: ResultListItem) {
        gallery.contentDescription = "${item.listing.title}, ${translations.photos}"
    }
}

/** Title, price and delivery badge of a result row. */
class ResultListItemHeaderContainer(view: View) {
    private val title: TextView = view.findViewById(R.id.result_list_item_title)
    private val price: TextView = view.findViewById(R.id.result_list_item_price)
    /**
     * The badge content is composed once when the helper is built. setItem only shows or hides it.
     */
    private val badge: ComposeView = view.findViewById<ComposeView>(R.id.result_list_item_delivery_badge).apply {
        setContent { ThemedDeliveryBadgeContent.render() }
    }

    fun bind(commandProcessor: Processor, dualPricingExceptionFeature: DualPricingExceptionFeature) = Unit

    fun setItem(item: ResultListItem) {
        title.text = item.listing.title
        // German grouping is fixed whatever the device locale, so a price of 12500 shows as "€
        // 12.500".
        price.text = "€ ${NumberFormat.getIntegerInstance(Locale.GERMANY).format(item.listing.price)}"
        badge.visibility = if (item.listing.deliverable) View.VISIBLE else View.GONE
    }
}

/** The price rating of a result row. */
class ResultListItemPriceAuthorityContainer(private val label: TextView) {
    private lateinit var provider: PriceAuthorityConfigProvider

    fun bind(priceAuthorityConfigProvider: PriceAuthorityConfigProvider) {
        provider = priceAuthorityConfigProvider
    }

    fun setItem(item: ResultListItem) {
        // A price category with no config hides the label. Otherwise the config's label is shown.
        val config = provider.getConfig(item.listing.priceCategory)
        label.text = config?.label
        label.visibility = if (config == null) View.GONE else View.VISIBLE
    }
}

/** The favourite star of a result row. */
class ResultListActionItemsContainer(view: View) {
    private val star: StarButton = view.findViewById(R.id.result_list_item_star)
    private lateinit var renderer: FavouriteStateRenderer
    private var removeListener: () -> Unit = {}

    fun bind(favouriteStateRenderer: FavouriteStateRenderer, commandProcessor: Processor) {
        renderer = favouriteStateRenderer
    }

    fun setItem(item: ResultListItem) {
        // The listing id on the tag lets a late favourite callback check that the star still shows
        // this listing.
        star.tag = item.listing.id
        // Drops the listener of the item this row showed before, so a reused row does not keep
        // listening for an old listing. On the first call this runs the empty default.
        removeListener()
        // A callback is ignored once the star has been re-tagged for another listing or cleared by
        // onViewRecycled.
        removeListener = renderer.render(item.listing) { if (star.tag == item.listing.id) star.checkAndAnimate(it) }
        // Each click only asks the renderer to toggle. The star's shown state changes through the
        // render callback above.
        star.setOnClickListener { renderer.toggle(item.listing) }
    }

    fun onViewRecycled(item: ResultListItem) {
        // Clearing the tag makes any callback still on its way fail the tag check in setItem.
        star.tag = null
        removeListener()
    }
}

/** The finance offers of a result row. */
class ResultListFinanceButtonsContainer(private val view: View) {
    private lateinit var renderer: ResultListDynamicWidgetRenderer

    fun bind(financeRenderer: ResultListDynamicWidgetRenderer, commandProcessor: Processor) {
        renderer = financeRenderer
    }

    /**
     * The finance view is looked up on every call, not cached.
     */
    fun setItem(item: ResultListItem) = renderer.render(view.findViewById(R.id.result_list_item_finance), item.listing)
}

/** The facts of a result row: mileage, registration, power, fuel. */
class ResultListItemDetailsContainer(view: View) {
    private val details: TextView = view.findViewById(R.id.result_list_item_details)
    private lateinit var builder: ListingPropertyItemBuilder

    fun bind(listingPropertyItemBuilder: ListingPropertyItemBuilder, wltpFeature: WltpFeature) {
        builder = listingPropertyItemBuilder
    }

    fun setItem(item: ResultListItem) = with(item.listing) {
        // Only mileage, registration, power and fuel are passed. Every other slot is null.
        val facts = builder(ServiceType.CAR, mileage, firstRegistration, power, null, null, null, null, fuel, null, null, null, null)
        // Missing facts are dropped before joining, so a listing with only mileage and fuel gives
        // two parts joined by a single " · ", with no empty gap.
        details.text = listOfNotNull(facts.mileage, facts.initialRegistration, facts.power, facts.fuel).joinToString(" · ")
    }
}

/** The seller of a result row. */
class ResultListItemDealerInfoContainer(view: View) {
    private val dealer: TextView = view.findViewById(R.id.result_list_item_dealer)
    private lateinit var translations: Translations

    fun bind(translations: Translations) {
        this.translations = translations
    }

    fun setItem(item: ResultListItem) = with(item.listing) {
        dealer.text = "${translations.dealerPrefix} $sellerName, $sellerCity"
    }
}

/** The seller's region, for lists across the whole country, where that is on. */
class NationalListingContainer(view: View) {
    private val label: TextView = view.findViewById(R.id.result_list_item_national)
    private lateinit var feature: NationalListingFeature

    fun bind(nationalListingFeature: NationalListingFeature) {
        feature = nationalListingFeature
    }

    fun setItem(item: ResultListItem) {
        label.text = item.listing.sellerRegion
        // The label shows only when the feature is active and the region is not empty. An empty
        // region hides it even with the feature on.
        label.visibility = if (feature.isActive() && item.listing.sellerRegion.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
