/*
 * Shows one favourite vehicle in a home widget card. The layout is inflated once, and render then
 * fills the photo, title and price, and shows the recommendation row when there are recommended
 * images. A non-empty image location is handed to ImageLoader: a failed load falls back to
 * showPlaceholder, which keeps the text visible, and a successful load calls showImageOnly, which
 * hides the text. The show-more and dismiss actions only forward to callbacks that the caller
 * passes into render.
 */
package com.welnezo.favourites.widget.inactivefavourite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.recommendationbutton.ShowMoreButtonView
import com.welnezo.favourites.R
import com.welnezo.favourites.models.FavouriteItem
import com.welnezo.utils.ImageLoader
import com.welnezo.widgets.WidgetHeadline
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class InactiveFavouriteHomeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), InactiveFavouriteWidgetContract.View {

    private val headline: WidgetHeadline
    private val showMoreButton: ShowMoreButtonView
    private val vehicleImage: ImageView
    private val makeModelText: TextView
    private val priceText: TextView
    private val moreCard: MaterialCardView
    private val dismissButton: MaterialButton

    init {
        // Inflating with this as the root attaches the layout straight into the FrameLayout, so
        // every lookup below searches the newly added children.
        LayoutInflater.from(context).inflate(R.layout.inactive_favourite_home_widget, this).also {
            headline = it.findViewById(R.id.inactive_favourite_widget_headline)
            showMoreButton = it.findViewById(R.id.recommendation_button)
            vehicleImage = it.findViewById(R.id.vehicle_photo)
            makeModelText = it.findViewById(R.id.make_model_text)
            priceText = it.findViewById(R.id.price_text)
            moreCard = it.findViewById(R.id.more_card)
            dismissButton = it.findViewById(R.id.inactive_dismiss_button)
        }
    }

    /**
     * Only BIKE gets its own drawable; CAR and every other service type fall back to the car
     * placeholder.
     */
    private fun placeholderRes(serviceType: ServiceType) = when (serviceType) {
        ServiceType.CAR -> R.drawable.placeholder_car_small
        ServiceType.BIKE -> R.drawable.placeholder_bike_small
        else -> R.drawable.placeholder_car_small
    }

    internal fun showPlaceholder(favouriteItem: FavouriteItem) {
        vehicleImage.setImageResource(placeholderRes(favouriteItem.serviceType))
        vehicleImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // Only the bottom padding is changed, set to the spacingL dimension truncated to whole
        // pixels, which raises the placeholder above the title and price shown beneath it.
        vehicleImage.setPadding(
            vehicleImage.paddingLeft,
            vehicleImage.paddingTop,
            vehicleImage.paddingRight,
            resources.getDimension(R.dimen.spacingL).toInt()
        )
        makeModelText.visibility = View.VISIBLE
        priceText.visibility = View.VISIBLE
        makeModelText.text = favouriteItem.title
        priceText.text = favouriteItem.price
    }

    /**
     * The text is still assigned even though both views are hidden, so a later showPlaceholder
     * call for the same item shows the matching title and price.
     */
    internal fun showImageOnly(favouriteItem: FavouriteItem) {
        vehicleImage.visibility = View.VISIBLE
        makeModelText.visibility = View.GONE
        priceText.visibility = View.GONE
        makeModelText.text = favouriteItem.title
        priceText.text = favouriteItem.price
    }

    private fun onShowMoreClicked(
        showMore: (String) -> Any,
        item: FavouriteItem,
        view: View
    ) {
        showMore(item.id)
    }

    private fun onDismissClicked(
        dismissCard: () -> Unit,
        view: View
    ) {
        dismissCard()
    }

    override fun render(
        item: FavouriteItem,
        showMore: (id: String) -> Any,
        dismissCard: () -> Unit
    ) {
        // An empty image location skips the network path entirely and goes straight to the
        // placeholder with text.
        if (item.imageLocation.isEmpty()) {
            showPlaceholder(item)
        } else {
            vehicleImage.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.load(vehicleImage, item.imageLocation) {
                // The placeholder is chosen by the same service-type rule that showPlaceholder
                // uses, so the loading image matches the fallback.
                placeholderRes = this@InactiveFavouriteHomeView.placeholderRes(item.serviceType)
                onError = { showPlaceholder(item) }
                onSuccess = { showImageOnly(item) }
            }
        }
        // Both click listeners, including dismiss, are only set when recommended images exist;
        // with an empty list neither view's visibility or listener is touched here.
        if (item.recommendedVehicleImages.isNotEmpty()) {
            showMoreButton.visibility = View.VISIBLE
            moreCard.visibility = View.VISIBLE
            showMoreButton.loadImages(item.recommendedVehicleImages)
            showMoreButton.setOnClickListener {
                onShowMoreClicked(showMore, item, it)
            }
            dismissButton.setOnClickListener {
                onDismissClicked(dismissCard, it)
            }
        }
    }

    override fun setTexts(
        title: String,
        subtitle: CharSequence,
        showMore: String
    ) {
        this.headline.setTexts(title, subtitle)
        showMoreButton.setText(showMore)
    }
}
