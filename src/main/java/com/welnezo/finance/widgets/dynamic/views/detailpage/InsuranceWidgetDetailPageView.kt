/*
 * Renders an insurance widget on a detail page from a pair of widget view data and overlay
 * payload, and sends its clicks to a navigation dispatcher. bind first decides whether the partner
 * overlay carries all three coverage tiers. renderWidget then shows the view, fills the rate line
 * and, only when the overlay has the partner type, binds the coverage items, the vehicle and
 * disclaimer texts and the CTA label. Click listeners are attached afterwards using the same flag.
 * onSeen is replaced on each bind with a closure that reports the payload's tracking data.
 */
package com.welnezo.finance.widgets.dynamic.views.detailpage

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import com.welnezo.core.extensions.inflate
import com.welnezo.core.extensions.isNotNullOrEmpty
import com.welnezo.core.types.ServiceType
import com.welnezo.finance.R
import com.welnezo.finance.widgets.dynamic.DynamicWidgetContract
import com.welnezo.finance.widgets.dynamic.model.DynamicWidgetViewData
import com.welnezo.finance.widgets.dynamic.model.FinanceIntegrationLocation
import com.welnezo.finance.widgets.dynamic.model.WidgetOverlayPayload
import com.welnezo.finance.widgets.dynamic.tracking.DynamicWidgetTracker
import com.welnezo.finance.widgets.dynamic.views.compose.common.DynamicWidgetAttributes
import com.welnezo.finance.widgets.type.PartnerTypeCheck24
import com.welnezo.utils.ImageLoader
import com.welnezo.utils.addClickableSpan

class InsuranceWidgetDetailPageView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), DynamicWidgetContract.View {

    // the layout must be inflated before the child views are looked up
    init {
        // Kotlin runs init blocks and property initializers in source order, so the findViewById
        // properties must stay below this block or their non-null types would fail at
        // construction.
        this.inflate(com.welnezo.finance.R.layout.extended_insurance_detail_page_view, true)
    }

    private val rateView: TextView = findViewById(R.id.widgetRate)
    private val logoView: ImageView = findViewById(R.id.widgetLogo)
    private val overlayButtonView: TextView = findViewById(R.id.widgetOverlayButton)
    private val iconView: ImageView = findViewById(R.id.widgetIcon)

    private val primaryItemView: InsuranceItemView = findViewById(R.id.insurancePrimaryItem)
    private val partiallyItemView: InsuranceItemView = findViewById(R.id.insurancePartiallyItem)
    private val fullyItemView: InsuranceItemView = findViewById(R.id.insuranceFullyItem)
    private val ctaButton: Button = findViewById(R.id.widgetCtaButton)

    private val carLogoView: ImageView = findViewById(R.id.carLogoImageView)
    private val makeModelView: TextView = findViewById(R.id.vehicleMakeModel)
    private val priceView: TextView = findViewById(R.id.vehiclePriceView)

    /**
     * Stays a no-op until bind assigns a closure bound to the current tracker and payload.
     */
    override var onSeen: () -> Unit = {}

    /**
     * The CTA button and the logo share one handler. The three tiles get the tile handler only
     * when every tier has data; otherwise null is passed, which removes a listener left over from
     * an earlier bind of this reused view.
     */
    private fun bindClickListeners(
        payload: WidgetOverlayPayload,
        navigation: DynamicWidgetContract.NavigationDispatcher,
        hasInsuranceInfoState: Boolean
    ) {
        val overViewClick: (View) -> Unit =
            { navigation.onInsuranceCTAButtonClicked(context, payload) }
        val tileClick: (View) -> Unit =
            { navigation.onInsuranceTileCTAButtonClicked(context, payload) }

        ctaButton.setOnClickListener { overViewClick(it) }
        logoView.setOnClickListener { overViewClick(it) }
        fullyItemView.setOnClickListener(
            if (hasInsuranceInfoState) View.OnClickListener { tileClick(it) } else null
        )
        partiallyItemView.setOnClickListener(
            if (hasInsuranceInfoState) View.OnClickListener { tileClick(it) } else null
        )
        primaryItemView.setOnClickListener(
            if (hasInsuranceInfoState) View.OnClickListener { tileClick(it) } else null
        )
        overlayButtonView.setOnClickListener { navigation.onInsuranceInfoButtonClicked(context, payload) }
    }

    private fun bindInsuranceItems(
        partner: PartnerTypeCheck24,
        hasInsuranceInfoState: Boolean
    ) {
        // The flag is all-or-nothing. If only fullyComprehensive is set, it is false and all three
        // items get null data. Each item type still receives the bike check, so it can tell car
        // from bike.
        fullyItemView.bindView(if (hasInsuranceInfoState) partner.fullyComprehensive else null, InsuranceItem.FullyComprehensive(partner.isBike()))
        partiallyItemView.bindView(if (hasInsuranceInfoState) partner.partiallyComprehensive else null, InsuranceItem.PartiallyComprehensive(partner.isBike()))
        primaryItemView.bindView(if (hasInsuranceInfoState) partner.automotiveLiability else null, InsuranceItem.AutomotiveLiability(partner.isBike()))
    }

    private fun bindRate(viewData: Pair<DynamicWidgetViewData, WidgetOverlayPayload>) {
        // bold monthly rate followed by the rate label, or the plain button title without a rate
        rateView.text = if (viewData.first.monthlyRate.isNotNullOrEmpty()) {
            buildSpannedString {
                bold {
                    append(viewData.first.monthlyRate)
                }
                val rate =
                    resources.getString(com.welnezo.finance.R.string.extended_insurance_rate_label)
                append(rate.replace("%s", ""))
            }
        } else {
            resources.getString(com.welnezo.finance.R.string.finance_slice_area_insurance_button_title_label)
        }
    }

    /**
     * Binds car logo, make/model, vehicle price, disclaimer and CTA text of the partner.
     * */
    private fun bindPartnerInfoViews(partner: PartnerTypeCheck24) {
        /* Set images/vehicle data*/
        ImageLoader.loadImageCropAware(carLogoView, partner.metaData?.carLogo, partner.metaData?.serviceType ?: ServiceType.CAR)
        // If there is no metadata, "%s" becomes an empty string and priceView is set to null,
        // which clears any price from a previous bind.
        makeModelView.text = resources.getString(com.welnezo.finance.R.string.extended_insurance_vehicle_label)
            .replace("%s", partner.metaData?.makeModel ?: "")
        priceView.text = partner.metaData?.price

        /* set clickable link text without underline for overlay button */
        partner.disclaimer?.disclaimerText?.let {
            val actionText = context.getString(com.welnezo.finance.R.string.finance_details_here_link_label)
            overlayButtonView.apply {
                text = SpannableString(it.replace("<REDIRECT>", actionText))
                    .addClickableSpan(actionText, { isUnderlineText = false }, {})
                setLinkTextColor(
                    ContextCompat.getColorStateList(context, com.welnezo.core.R.color.text_view_link_color)
                )
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // When there is no disclaimer, the old text is left in place, but the view is hidden.
        overlayButtonView.visibility =
            if (partner.disclaimer?.disclaimerText.isNotNullOrEmpty()) VISIBLE else GONE

        // Change CTA button text
        ctaButton.text = partner.metaData?.serviceType?.pickCtaText(
            resourceCar = com.welnezo.finance.R.string.extended_insurance_cta_button,
            resourceMoto = com.welnezo.finance.R.string.extended_insurance_bike_cta_button
        )
    }

    private fun bindPartnerOverlay(
        viewData: Pair<DynamicWidgetViewData, WidgetOverlayPayload>,
        hasInsuranceInfoState: Boolean
    ): PartnerTypeCheck24? {
        // If the overlay is not the partner type, the result is null. The items, vehicle views,
        // disclaimer and CTA text then keep whatever an earlier bind put there.
        return (viewData.second.dynamicWidgetData.overlay as? PartnerTypeCheck24)?.apply {
            bindInsuranceItems(this, hasInsuranceInfoState)
            bindPartnerInfoViews(this)
        }
    }

    /**
     * The view is made visible before binding, so a view hidden earlier through hide reappears on
     * every render.
     */
    private fun renderWidget(viewData: Pair<DynamicWidgetViewData, WidgetOverlayPayload>, hasInsuranceInfoState: Boolean) {
        show()
        bindRate(viewData)
        bindPartnerOverlay(viewData, hasInsuranceInfoState)
    }

    private fun ServiceType.pickCtaText(
        @StringRes resourceCar: Int,
        @StringRes resourceMoto: Int
    ): String = if (this == ServiceType.CAR) {
        resources.getString(resourceCar)
    } else {
        resources.getString(resourceMoto)
    }

    fun isVisible(): Boolean = visibility == VISIBLE
    /**
     * GONE rather than INVISIBLE, so a hidden widget takes no space in the ConstraintLayout.
     */
    fun setVisible(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
    }

    private fun show() {
        setVisible(true)
    }

    override fun hide() {
        setVisible(false)
    }

    /**
     * This is false when the metadata or service type is missing, so those cases are treated as
     * non-bike items.
     */
    private fun PartnerTypeCheck24.isBike(): Boolean = metaData?.serviceType == ServiceType.BIKE

    override fun bind(
        payload: Pair<DynamicWidgetViewData, WidgetOverlayPayload>,
        navigation: DynamicWidgetContract.NavigationDispatcher,
        tracker: DynamicWidgetTracker,
        location: FinanceIntegrationLocation,
        dynamicWidgetAttributes: DynamicWidgetAttributes?
    ) {
        val overlay = payload.second.dynamicWidgetData.overlay
        val partner = overlay as? PartnerTypeCheck24
        // The flag is true only if the cast succeeds and all three tiers are non-null. The null
        // check on partner lets the later accesses smart-cast.
        val hasInsuranceInfoState = partner?.fullyComprehensive != null &&
            partner.partiallyComprehensive != null &&
            partner.automotiveLiability != null
        renderWidget(payload, hasInsuranceInfoState)
        // Listeners are bound after rendering, using the same flag that decided whether the tiles
        // got data.
        bindClickListeners(payload.second, navigation, hasInsuranceInfoState)
        // The tracking data is captured now, so onSeen reports the payload from the latest bind,
        // not from the time it is called.
        onSeen = { tracker.trackView(payload.second.dynamicWidgetData.trackingData) }
    }
}
