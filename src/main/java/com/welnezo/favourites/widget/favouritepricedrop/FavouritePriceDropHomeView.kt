/*
 * Home-screen widget that shows one favourited vehicle together with its price change. It inflates
 * its layout into itself and implements the favourite price drop contract view. render binds one
 * FavouriteItem to the image, texts, property grid and price views, and wires the click callbacks
 * to that item. setTexts fills the widget heading and the button labels separately from render.
 * The heading is shown either through a WidgetHeadline or through two plain text views, whichever
 * the layout provides.
 */
package com.welnezo.favourites.widget.favouritepricedrop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.welnezo.core.favourites.PriceChange
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.priceauthority.view.PriceAuthorityLabelView
import com.welnezo.core.priceauthority.view.configure
import com.welnezo.core.ui.views.vehicle.ListingPropertyGridView
import com.welnezo.core.ui.views.vehicle.ListingPropertyItem
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.corepresenter.customviews.highlightedtextview.PriceDropView
import com.welnezo.favourites.R
import com.welnezo.favourites.models.FavouriteItem
import com.welnezo.ocsinfo.customview.SmyleSimpleBanner
import com.welnezo.utils.ImageLoader
import com.welnezo.widgets.WidgetHeadline
import com.google.android.material.button.MaterialButton

class FavouritePriceDropHomeView(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet),
    FavouritePriceDropContract.View {

    /**
     * Because inflate is given this view as the root, the layout is attached to it and the
     * returned value is this FrameLayout, so the lookups below search its new children.
     */
    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.favourite_with_price_drop_home_widget, this)

    /**
     * These three are nullable because the layout may provide either the headline or the two plain
     * text views. setTexts picks the path based on whether headline is null.
     */
    private val headline: WidgetHeadline? = rootView.findViewById(R.id.favourite_price_dropped_widget_headline)
    private val titleView: TextView? = rootView.findViewById(R.id.price_dropped_information_title)
    private val subtitleView: TextView? = rootView.findViewById(R.id.price_dropped_information_subtitle)
    private val vehicleTitleView: TextView = rootView.findViewById(R.id.vehicle_title)
    private val imageView: ImageView = rootView.findViewById(R.id.preview_image)
    private val descriptionView: TextView = rootView.findViewById(R.id.vehicle_description)
    private val propertyGridView: ListingPropertyGridView = rootView.findViewById(R.id.listing_properties)
    private val addressView: TextView = rootView.findViewById(R.id.vehicle_address)
    private val containerView: ConstraintLayout = rootView.findViewById(R.id.container_view)
    private val priceAuthorityLabel: PriceAuthorityLabelView = rootView.findViewById(R.id.price_authority_price_label)
    private val callButton: MaterialButton = rootView.findViewById(R.id.call_button)
    private val emailButton: MaterialButton = rootView.findViewById(R.id.email_button)
    private val priceDropView: PriceDropView = rootView.findViewById(R.id.price_drop_view)
    private val smyleBanner: SmyleSimpleBanner = rootView.findViewById(R.id.price_drop_widget_smyle_view)

    /**
     * Only reached when headline is null. The layout must then contain both text views, or the !!
     * throws a NullPointerException.
     */
    private fun setFallbackTexts(title: String, subtitle: String) {
        titleView!!.text = title
        subtitleView!!.text = subtitle
    }

    /**
     * With WLTP data, the injected builder receives the full set of fields, including service
     * type, beds, axles and electric properties. Without it, a ListingPropertyItem is built
     * directly from eight fields and leaves those four out.
     */
    private fun bindProperties(listingPropertyItemBuilder: ListingPropertyItemBuilder, favourite: FavouriteItem) {
        if (favourite.wltpProperties != null) {
            propertyGridView.setItem(
                listingPropertyItemBuilder(
                    favourite.serviceType,
                    favourite.mileage,
                    favourite.initialRegistration,
                    favourite.power,
                    favourite.bedsCount,
                    favourite.axlesCount,
                    favourite.usageState,
                    favourite.previousOwners,
                    favourite.fuel,
                    favourite.consumption,
                    favourite.emission,
                    favourite.electricProperties,
                    favourite.wltpProperties
                )
            )
        } else {
            propertyGridView.setItem(
                ListingPropertyItem(
                    mileage = favourite.mileage,
                    initialRegistration = favourite.initialRegistration,
                    power = favourite.power,
                    usageState = favourite.usageState,
                    previousOwners = favourite.previousOwners,
                    fuel = favourite.fuel,
                    consumption = favourite.consumption,
                    emission = favourite.emission
                )
            )
        }
    }

    override fun render(
        favourite: FavouriteItem,
        emailButtonClicked: (FavouriteItem) -> Unit,
        callButtonClicked: (FavouriteItem) -> Unit,
        itemClicked: (FavouriteItem) -> Unit,
        priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
        listingPropertyItemBuilder: ListingPropertyItemBuilder
    ) {
        // The label's configuration is looked up by the favourite's price authority category id.
        priceAuthorityLabel.configure(
            priceAuthorityConfigProvider.getConfig(favourite.priceAuthorityCategoryId)
        )
        ImageLoader.loadImageCropAware(imageView, favourite.imageLocation, favourite.serviceType)
        // OCS listings show the banner and hide the address, call and email buttons. A non-OCS
        // item with null phoneNumbers shows the address and email button but no call button.
        smyleBanner.isVisible = favourite.isOcsListing

        vehicleTitleView.text = favourite.title
        descriptionView.text = favourite.subtitle

        bindProperties(listingPropertyItemBuilder, favourite)

        addressView.text = favourite.address
        addressView.isVisible = favourite.isOcsListing.not()

        // The listeners capture the favourite passed to this call, and each render replaces them,
        // so clicks always report the most recently bound item.
        containerView.setOnClickListener { itemClicked(favourite) }
        callButton.isVisible = favourite.phoneNumbers != null && favourite.isOcsListing.not()
        emailButton.isVisible = favourite.isOcsListing.not()

        callButton.setOnClickListener { callButtonClicked(favourite) }
        emailButton.setOnClickListener { emailButtonClicked(favourite) }
        // hasPriceDropped is true only for DECREASED. Any other price change state is passed as
        // false, while both prices are still handed over.
        priceDropView.setPrice(
            previousPrice = favourite.previousPrice,
            actualPrice = favourite.price,
            hasPriceDropped = favourite.priceChangeState == PriceChange.DECREASED
        )
    }

    override fun setTexts(title: String, subtitle: String, callText: String, emailText: String) {
        headline.let {
            if (it != null) {
                it.setTexts(title, subtitle)
            } else {
                setFallbackTexts(title, subtitle)
            }
        }

        // The button labels are set whichever heading path was taken above.
        emailButton.text = emailText
        callButton.text = callText
    }
}
