package com.welnezo.finance

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.application.AppComponentImpl
import com.welnezo.core.types.ServiceType
import com.welnezo.finance.widgets.dynamic.DynamicWidgetContract
import com.welnezo.finance.widgets.dynamic.model.DynamicWidgetData
import com.welnezo.finance.widgets.dynamic.model.DynamicWidgetViewData
import com.welnezo.finance.widgets.dynamic.model.FinanceIntegrationLocation
import com.welnezo.finance.widgets.dynamic.model.WidgetOverlayPayload
import com.welnezo.finance.widgets.dynamic.tracking.DynamicWidgetTracker
import com.welnezo.finance.widgets.dynamic.views.detailpage.InsuranceWidgetDetailPageView
import com.welnezo.finance.widgets.type.PartnerTypeCheck24
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsuranceWidgetTest {
    /**
     * Labels of the navigation callbacks in the order the view invoked them.
     */
    private val clicks = mutableListOf<String>()
    private val navigation = object : DynamicWidgetContract.NavigationDispatcher {
        override fun onInsuranceCTAButtonClicked(context: Context, payload: WidgetOverlayPayload) { clicks += "cta" }
        override fun onInsuranceTileCTAButtonClicked(context: Context, payload: WidgetOverlayPayload) { clicks += "tile" }
        override fun onInsuranceInfoButtonClicked(context: Context, payload: WidgetOverlayPayload) { clicks += "info" }
        override fun onAllianzInsuranceCTAButtonClicked(context: Context, payload: WidgetOverlayPayload) { clicks += "allianz" }
    }

    @After
    fun stop() = AppLauncher.close()

    @Test
    fun theTilesShowTheirPricesOnlyWhenAllThreeAreKnown() {
        val view = InsuranceWidgetDetailPageView(AppLauncher.launch(), Robolectric.buildAttributeSet().build())
        val tracker = DynamicWidgetTracker(AppComponentImpl(ApplicationProvider.getApplicationContext()).eventDispatcher())
        // Rebinds the same view with only the third tile's price changing, so the test can switch
        // between all three prices known and one missing.
        fun bind(liability: String?) = view.bind(
            DynamicWidgetViewData("39 €") to WidgetOverlayPayload(DynamicWidgetData(PartnerTypeCheck24("80 €", "50 €", liability,
                PartnerTypeCheck24.MetaData(null, ServiceType.CAR, "VW Golf", "15.000 €"), null), emptyMap())),
            navigation, tracker, FinanceIntegrationLocation.DETAIL_PAGE, null)
        // Reads the value text inside one tile container.
        fun tile(id: Int) = view.findViewById<View>(id).findViewById<TextView>(R.id.insuranceItemValue).text.toString()

        bind("30 €")
        assertEquals(listOf("80 €", "50 €", "30 €"), listOf(tile(R.id.insuranceFullyItem), tile(R.id.insurancePartiallyItem), tile(R.id.insurancePrimaryItem)))
        // The monthly rate from the view data gains a per-month suffix.
        assertEquals("39 € per month", view.findViewById<TextView>(R.id.widgetRate).text.toString())
        assertEquals("Insurance for your VW Golf", view.findViewById<TextView>(R.id.vehicleMakeModel).text.toString())
        view.findViewById<View>(R.id.insuranceFullyItem).performClick()
        view.findViewById<View>(R.id.widgetCtaButton).performClick()

        // With the third price missing, all three tiles show empty values, not only the missing
        // one.
        bind(null)
        assertEquals(listOf("", "", ""), listOf(tile(R.id.insuranceFullyItem), tile(R.id.insurancePartiallyItem), tile(R.id.insurancePrimaryItem)))
        view.findViewById<View>(R.id.insuranceFullyItem).performClick()
        // Only the first tile click and the button click reached the dispatcher; after binding
        // without the third price, tapping the tile reaches no callback.
        assertEquals(listOf("tile", "cta"), clicks)
    }

    @Test
    fun aDisclaimerWithoutTheLinkMarkerShowsAsPlainText() {
        val view = InsuranceWidgetDetailPageView(AppLauncher.launch(), Robolectric.buildAttributeSet().build())
        val tracker = DynamicWidgetTracker(AppComponentImpl(ApplicationProvider.getApplicationContext()).eventDispatcher())
        view.bind(
            DynamicWidgetViewData("39 €") to WidgetOverlayPayload(DynamicWidgetData(PartnerTypeCheck24("80 €", "50 €", "30 €",
                PartnerTypeCheck24.MetaData(null, ServiceType.CAR, "VW Golf", "15.000 €"),
                PartnerTypeCheck24.Disclaimer("Prices by Check24.")), emptyMap())),
            navigation, tracker, FinanceIntegrationLocation.DETAIL_PAGE, null)
        // The disclaimer has no link marker, so the overlay button shows its text unchanged.
        assertEquals("Prices by Check24.", view.findViewById<TextView>(R.id.widgetOverlayButton).text.toString())
    }
}
