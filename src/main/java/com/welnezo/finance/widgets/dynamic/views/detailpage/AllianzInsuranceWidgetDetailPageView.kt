/*
 * Shows an insurance detail card with a logo, a list of checkmarked info texts and a
 * call-to-action button. bind shows the view, rebuilds the text list from the payload's overlay,
 * sends both logo and button clicks to the same navigation call, and replaces onSeen with a
 * closure that reports the payload's tracking data. onSeen does nothing until bind runs, and
 * tracking happens only when the caller invokes it. After hide, the view stays gone until the next
 * bind.
 */
package com.welnezo.finance.widgets.dynamic.views.detailpage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnezo.core.extensions.inflate
import com.welnezo.finance.R
import com.welnezo.finance.widgetoverlay.types.renderIn
import com.welnezo.finance.widgets.dynamic.DynamicWidgetContract
import com.welnezo.finance.widgets.dynamic.model.DynamicWidgetViewData
import com.welnezo.finance.widgets.dynamic.model.FinanceIntegrationLocation
import com.welnezo.finance.widgets.dynamic.model.WidgetOverlayPayload
import com.welnezo.finance.widgets.dynamic.tracking.DynamicWidgetTracker
import com.welnezo.finance.widgets.dynamic.views.compose.common.DynamicWidgetAttributes
import com.welnezo.finance.widgets.type.PartnerTypeFinanceFallbackOverlay

class AllianzInsuranceWidgetDetailPageView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), DynamicWidgetContract.View {

    override var onSeen: () -> Unit = {}
    /**
     * false maps to GONE, not INVISIBLE, so the hidden card takes no layout space; reading returns
     * false for INVISIBLE as well as GONE.
     */
    var isVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) {
            visibility = if (value) View.VISIBLE else View.GONE
        }

    private val logoImage: ImageView
    private val textContainer: LinearLayout
    private val ctaButton: Button

    init {
        inflate(R.layout.allianz_extended_insurance_detail_page_view, true)
        logoImage = findViewById(R.id.widgetLogo)
        textContainer = findViewById(R.id.dynamicTexts)
        ctaButton = findViewById(R.id.widgetCtaButton)
    }

    override fun bind(
        payload: Pair<DynamicWidgetViewData, WidgetOverlayPayload>,
        navigation: DynamicWidgetContract.NavigationDispatcher,
        tracker: DynamicWidgetTracker,
        location: FinanceIntegrationLocation,
        dynamicWidgetAttributes: DynamicWidgetAttributes?
    ) {
        renderViewData(payload)

        bindClickListeners(payload.second, navigation)
        // Each bind replaces the closure, so only the latest payload's tracking data is reported.
        onSeen = {
            tracker.trackView(payload.second.dynamicWidgetData.trackingData)
        }
    }

    override fun hide() {
        isVisible = false
    }

    private fun renderViewData(viewData: Pair<DynamicWidgetViewData, WidgetOverlayPayload>) {
        show()
        // The safe cast turns any other overlay type into null, which leads to an empty text list.
        renderInfoTexts(viewData.second.dynamicWidgetData.overlay as? PartnerTypeFinanceFallbackOverlay)
    }

    private fun renderInfoTexts(partnerOverlay: PartnerTypeFinanceFallbackOverlay?) {
        // textContainer and the ViewGroup passed to renderIn are both looked up by the
        // dynamicTexts id, so this clears texts left by a previous bind.
        textContainer.removeAllViews()

        // A null overlay or null infoTexts become an empty list.
        val infoTexts = partnerOverlay?.infoTexts.orEmpty()
        infoTexts.renderIn(
            findViewById<ViewGroup>(R.id.dynamicTexts),
            R.layout.text_with_checkmark_slice_view,
            R.id.text_value_with_checkmark
        )
    }

    private fun bindClickListeners(
        widgetOverlayPayload: WidgetOverlayPayload,
        navigationDispatcher: DynamicWidgetContract.NavigationDispatcher
    ) {
        // One shared closure keeps the logo and button in step; setOnClickListener replaces
        // earlier listeners, so rebinding does not stack them.
        val openDetailsFn = {
            navigationDispatcher.onAllianzInsuranceCTAButtonClicked(context, widgetOverlayPayload)
        }

        ctaButton.setOnClickListener { openDetailsFn() }
        logoImage.setOnClickListener { openDetailsFn() }
    }

    private fun show() {
        isVisible = true
    }
}
