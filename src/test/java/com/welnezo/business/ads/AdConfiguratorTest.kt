/*
 * Checks the ad sizes AdConfigurator gives for each banner position, turning AdSize lists into
 * "WxH" strings for comparison. Robolectric qualifiers switch the device between a phone, a
 * portrait tablet and a landscape tablet. Both toggles come from fresh, default FeatureStorage and
 * TogglePreferences.
 */
package com.welnezo.business.ads

import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdSize
import com.welnezo.core.ads.AdBannerPosition
import com.welnezo.core.ads.richmedia.RichMediaToggle
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfiguratorTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private fun configurator() = AdConfigurator(context, RichMediaToggle(FeatureStorage(context), TogglePreferences()),
        ListPageLargeAdToggle(FeatureStorage(context), TogglePreferences()))

    /**
     * Builds a new configurator on every call, so each lookup happens after the qualifiers set
     * just before it.
     */
    private fun sizes(position: AdBannerPosition) =
        configurator().getBannerAdSizeForBannerPosition(position).map { "${it.width}x${it.height}" }

    /** The detail page's extended slot: a phone's banners, a tablet's leaderboard in portrait, banners plus 300x250 in landscape. */
    @Test
    fun extendedDetailSlotFollowsTheDevice() {
        RuntimeEnvironment.setQualifiers("sw360dp-port")
        assertEquals(listOf("320x100", "300x100", "320x50", "320x240", "300x50", "300x250"),
            sizes(AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED))
        RuntimeEnvironment.setQualifiers("sw800dp-w800dp-h1280dp-port")
        assertEquals(listOf("728x90"), sizes(AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED))
        // A landscape tablet gets the phone list without 320x240.
        RuntimeEnvironment.setQualifiers("sw800dp-w1280dp-h800dp-land")
        assertEquals(listOf("320x100", "300x100", "320x50", "300x50", "300x250"),
            sizes(AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED))
    }

    @Test
    fun fluidIsAppendedLastAndTypeAListHasNo300x250WithoutTheLargeAdToggle() {
        val configurator = configurator()
        // FLUID follows the type A list's two sizes, and 300x250 is absent.
        assertEquals(listOf(AdSize(320, 100), AdSize(300, 100), AdSize.FLUID),
            configurator.addFluidValueToAdSize(configurator.getBannerAdSizeForBannerPosition(AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_A)).toList())
    }
}
