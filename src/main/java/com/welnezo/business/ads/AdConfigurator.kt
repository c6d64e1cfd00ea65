/*
 * Picks the array of AdSize values an ad request may use for each banner position, based on device
 * class, orientation and two toggles. A tablet is whatever CommonHelper reports, and a wide screen
 * has a smallest width of at least 728dp. getBannerAdSizeForBannerPosition is the entry point and
 * hands the detail-page positions to the private resolve methods. Every result is built from the
 * shared size groups in the companion. The + operator builds a new array, so those shared arrays
 * are never changed.
 */
package com.welnezo.business.ads

import android.content.Context
import com.welnezo.core.ads.AdBannerPosition
import com.welnezo.core.ads.richmedia.RichMediaToggle
import com.welnezo.core.utils.CommonHelper
import com.welnezo.core.utils.ViewUtils
import com.google.android.gms.ads.AdSize
import com.google.common.base.Preconditions
import javax.inject.Inject

class AdConfigurator @Inject constructor(
    private val context: Context,
    private val richMediaToggle: RichMediaToggle,
    private val listPageLargeAdToggle: ListPageLargeAdToggle
) {

    /**
     * Adds FLUID as the last entry, so [320x100, 300x100] becomes [320x100, 300x100, FLUID].
     */
    fun addFluidValueToAdSize(bannerAdSizeForBannerPosition: Array<AdSize>) = bannerAdSizeForBannerPosition + AdSize.FLUID

    fun getBannerAdSizeForBannerPosition(adBannerPosition: AdBannerPosition) =
        when (adBannerPosition) {
            AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED -> resolveExtendedSizes()
            AdBannerPosition.VEHICLE_DETAILPAGE_GALLERY -> resolveGallerySizes()
            AdBannerPosition.VEHICLE_DETAILPAGE_GALLERY_FULLSCREEN -> resolveFullscreenGallerySizes()
            // The skyscraper sizes are added only when rich media is active and the device is in
            // portrait, giving 300x250, 320x240, 320x250, 300x600, 320x480; otherwise the result
            // is just the three medium rectangles.
            AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_B,
            AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_C,
            AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_E,
            -> if (richMediaToggle.isActive() && !ViewUtils.isDeviceInLandscape(context)) {
                mediumRectangleSizes + skyscraperSizes
            } else {
                mediumRectangleSizes
            }
            AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED_2 -> resolveExpandedSizes()
            // With the large-ad toggle on, the result is 320x100, 300x100, 300x250; with it off,
            // only the two mobile banners.
            AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_A -> if (listPageLargeAdToggle.isActive()) mobileBannerSizes + AD_300_X_250 else mobileBannerSizes
            AdBannerPosition.BRAND_DAY -> arrayOf(AdSize.FLUID)
            AdBannerPosition.HOME_FEED_AD -> arrayOf(AD_300_X_150, AD_320_X_150, AD_450_X_150)
            else -> defaultSizes
        }

    /**
     * Only screen width decides here, unlike resolveGallerySizes, which also requires portrait
     * before it picks 708x426.
     */
    private fun resolveFullscreenGallerySizes() =
        if (isWideScreen(context)) arrayOf(AD_708_X_426) else arrayOf(AD_320_X_198)

    private fun resolveGallerySizes() = if (isTabletPortrait()) {
        arrayOf(AD_708_X_426)
    } else {
        arrayOf(AD_320_X_198)
    }

    /**
     * A tablet in portrait gets only the 728x90 leaderboard. A tablet in landscape gets the four
     * default banners plus 300x250. A phone gets a six-size mix.
     */
    private fun resolveExtendedSizes() = if (CommonHelper.isTablet(context)) {
        if (isTabletPortrait()) {
            arrayOf(
                AD_728_X_90
            )
        } else {
            defaultSizes + AD_300_X_250
        }
    } else {
        arrayOf(AD_320_X_100, AD_300_X_100, AD_320_X_50, AD_320_X_240, AD_300_X_50, AD_300_X_250)
    }

    /**
     * Phones reuse extendedSizes and add the skyscrapers under the same rich-media and portrait
     * rule as the list pages.
     */
    private fun resolveExpandedSizes() = if (CommonHelper.isTablet(context)) {
        if (isTabletPortrait()) {
            arrayOf(AD_728_X_90)
        } else {
            arrayOf(AD_320_X_100, AD_300_X_100, AD_320_X_250, AD_320_X_240, AD_300_X_250, AD_320_X_50, AD_300_X_50)
        }
    } else {
        if (richMediaToggle.isActive() && !ViewUtils.isDeviceInLandscape(context)) {
            extendedSizes + skyscraperSizes
        } else {
            extendedSizes
        }
    }

    /**
     * smallestScreenWidthDp is the shorter screen side, so rotating the device doesn't change the
     * answer; for example, 800dp passes and 600dp fails.
     */
    private fun isWideScreen(context: Context): Boolean {
        Preconditions.checkNotNull(context)
        return context.resources.configuration.smallestScreenWidthDp >= 728
    }

    private fun isTabletPortrait(): Boolean {
        return isWideScreen(context) && !ViewUtils.isDeviceInLandscape(context)
    }

    companion object {
        private val AD_320_X_100 = AdSize(320, 100)
        private val AD_300_X_100 = AdSize(300, 100)
        private val AD_300_X_250 = AdSize(300, 250)
        private val AD_320_X_240 = AdSize(320, 240)
        private val AD_320_X_250 = AdSize(320, 250)
        private val AD_728_X_90 = AdSize(728, 90)
        private val AD_320_X_50 = AdSize(320, 50)
        private val AD_300_X_50 = AdSize(300, 50)
        private val AD_708_X_426 = AdSize(708, 426)
        private val AD_320_X_198 = AdSize(320, 198)
        private val AD_300_X_150 = AdSize(300, 150)
        private val AD_320_X_150 = AdSize(320, 150)
        private val AD_450_X_150 = AdSize(450, 150)
        private val AD_300_X_600 = AdSize(300, 600)
        private val AD_320_X_480 = AdSize(320, 480)

        /**
         * Used for every position not named in the when, and as the base of the tablet-landscape
         * extended sizes.
         */
        private val defaultSizes = arrayOf(AD_320_X_100, AD_300_X_100, AD_320_X_50, AD_300_X_50)
        private val extendedSizes = arrayOf(
            AD_320_X_100, AD_300_X_100, AD_320_X_250, AD_300_X_250,
            AD_320_X_240, AD_320_X_50, AD_300_X_50
        )

        private val skyscraperSizes = arrayOf(AD_300_X_600, AD_320_X_480)
        private val mediumRectangleSizes = arrayOf(AD_300_X_250, AD_320_X_240, AD_320_X_250)
        private val mobileBannerSizes = arrayOf(AD_320_X_100, AD_300_X_100)
    }
}
