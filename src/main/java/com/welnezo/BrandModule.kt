/*
 * Supplies this brand's Dagger bindings for the shared app code: experiments, ad units, analytics,
 * tracking partner, bottom bar, default search, 360 view and share links. Each provider builds its
 * value from fixed constants or from injected collaborators. The experiment client and the ad unit
 * IDs are singletons, so every injection gets the same instance, while the other providers build a
 * new value on each request. The included selling partnership module adds its bindings to the same
 * graph.
 */
package com.welnezo

import android.content.Context
import com.welnezo.business.ads.google.GoogleAdUnitIds
import com.welnezo.core.ads.AdBannerPosition
import com.welnezo.core.ads.AdUnitConfiguration
import com.welnezo.core.ads.LocaleResourceResolver
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.serialization.SearchParameterSerializer
import com.welnezo.core.car360.ThreeSixtyFeature
import com.welnezo.core.experiment.client.ExperimentClient
import com.welnezo.core.experiment.client.ExperimentClientFactory
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.search.DamagedListingFilterToggle
import com.welnezo.core.search.DefaultSearchProvider
import com.welnezo.core.tracking.GoogleAnalyticsConfiguration
import com.welnezo.core.tracking.partners.plankton.PlanktonConfig
import com.welnezo.navigation.DefaultBottomBarProvider
import com.welnezo.navigation.GebrauchtwagenBottomBarProvider
import com.welnezo.navigation.NavigationItemsModule
import com.welnezo.navigation.bottombar.BottomBarProvider
import com.welnezo.utils.DefaultSearchProviderImpl
import com.welnezo.utils.GebrauchtwagenAnalytics
import com.welnezo.utils.ResourceBasedBranding
import com.welnezo.utils.SellingPartnershipFragmentBindingsModule
import com.welnezo.utils.ShareLinkBranding
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module(includes = [SellingPartnershipFragmentBindingsModule::class])
class BrandModule {

    /**
     * Experiments are off for this brand: the factory's disabled client is created once and shared
     * across the whole app.
     */
    @Provides
    @Singleton
    fun provideExperimentClient(experimentClientFactory: ExperimentClientFactory): ExperimentClient =
        experimentClientFactory.createDisabledClient()

    /**
     * Ad units are resolved lazily. The map's get is passed as a function, so a banner position
     * not listed yields null. A listed position yields a string resource id, which resolver::get
     * turns into the locale's value. The normal and fullscreen gallery positions map to the same
     * resource, so both use one ad unit.
     */
    @Provides
    @Singleton
    fun provideAdUnitIds(resolver: LocaleResourceResolver): GoogleAdUnitIds =
        GoogleAdUnitIds(
            AdUnitConfiguration(
                stringResourcesToRemoteConfig = mapOf(
                    AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_A to R.string.app_android_vehicleList_contentBanner1,
                    AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_B to R.string.app_android_vehicleList_contentBanner2,
                    AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_C to R.string.app_android_vehicleList_contentBanner3,
                    AdBannerPosition.VEHICLE_LIST_PAGE_TYPE_E to R.string.app_android_vehicleList_contentBanner4,
                    AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED to R.string.app_android_vehicleDetail_contentBanner1,
                    AdBannerPosition.VEHICLE_DETAILPAGE_EXTENDED_2 to R.string.app_android_vehicleDetail_contentBanner2,
                    AdBannerPosition.VEHICLE_DETAILPAGE_GALLERY to R.string.app_android_vehicleDetail_gallery,
                    AdBannerPosition.VEHICLE_DETAILPAGE_GALLERY_FULLSCREEN to R.string.app_android_vehicleDetail_gallery
                )::get,
                localeResourceResolver = resolver::get
            )
        )

    /**
     * Unscoped, so the configuration is fetched again on each injection.
     */
    @Provides
    fun provideAnalyticsConfiguration(): GoogleAnalyticsConfiguration = GebrauchtwagenAnalytics.configuration()

    /**
     * Fixed market and publisher codes identify this brand to the tracking partner. The return
     * type is inferred as PlanktonConfig.
     */
    @Provides
    fun providePlanktonConfiguration() =
        PlanktonConfig(
            market = "gwat",
            publisher = "gw.at"
        )

    /**
     * IntoSet adds this provider to a set of bottom bar providers instead of making it the only
     * binding. The default provider, built from the injected items, is wrapped by the brand's own
     * provider.
     */
    @Provides
    @IntoSet
    fun provideBottomBarItemsProvider(items: NavigationItemsModule.BottomBarItems): BottomBarProvider =
        GebrauchtwagenBottomBarProvider(DefaultBottomBarProvider(items.items))

    /**
     * The country is fixed to Austria, so default searches built here always carry that country
     * together with the injected serializer, parameter manager and damaged listing toggle.
     */
    @Provides
    fun provideDefaultSearchProvider(
        parameterSerializer: SearchParameterSerializer,
        vehicleSearchParameterManager: VehicleSearchParameterManager,
        damagedListingFilterToggle: DamagedListingFilterToggle
    ): DefaultSearchProvider =
        DefaultSearchProviderImpl(
            parameterSerializer,
            vehicleSearchParameterManager,
            CountryEnum.AUSTRIA,
            damagedListingFilterToggle
        )

    /**
     * The 360 feature is turned off for this brand: the anonymous object returns false on every
     * read of enabled.
     */
    @Provides
    fun provideThreeSixtyFeature(): ThreeSixtyFeature = object : ThreeSixtyFeature {
        override val enabled: Boolean
            get() = false
    }

    /**
     * A new branding object is built on each injection from the injected Context.
     */
    @Provides
    fun provideShareUrlDecorator(context: Context): ShareLinkBranding = ResourceBasedBranding(context)
}
