/*
 * Wires the direct sales feature into the Dagger graph: it binds reducer implementations to their
 * Reducer<input, output> types, builds the trackers, the Retrofit service and the client objects
 * that call it, and adds toggles, an interceptor and experiments to multibound sets. Most trackers
 * share one singleton TrackingHelper, while ConfirmedAppointmentTracker sends events through
 * EventDispatcher directly and is itself shared by DirectSalesClient and RequiredDataProvider.
 * Both of those take the service as Lazy, so the base URL is chosen from DirectSaleNewDNSToggle
 * only when Lazy.get() is first called, and that choice holds for the life of the singleton.
 */
package com.welnezo.directsales

import android.content.Context

import com.welnezo.core.coroutines.DispatcherProvider
import com.welnezo.core.experiment.Experiment
import com.welnezo.core.mvi.Reducer
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.development.configuration.DeveloperFeature
import com.welnezo.directsales.api.cache.AppointmentBuilder
import com.welnezo.directsales.api.cache.AppointmentBuilderImpl
import com.welnezo.directsales.api.cache.AppointmentUpdater
import com.welnezo.directsales.api.directsales.DirectSalesApiInterceptor
import com.welnezo.directsales.api.directsales.DirectSalesAppointmentConfirmationResponse
import com.welnezo.directsales.api.directsales.DirectSalesAppointmentEntity
import com.welnezo.directsales.api.directsales.DirectSalesClient
import com.welnezo.directsales.api.directsales.DirectSalesService
import com.welnezo.directsales.api.directsales.EstimateRequestQuery
import com.welnezo.directsales.api.directsales.RequiredDataProvider
import com.welnezo.directsales.api.directsales.RequiredDataProviderImpl
import com.welnezo.directsales.api.location.ZipCodeSuggestionRepo
import com.welnezo.directsales.booked.AppointmentBookedContract
import com.welnezo.directsales.booked.AppointmentBookedState
import com.welnezo.directsales.booked.AppointmentConfirmAndBookedReducer
import com.welnezo.directsales.booked.AppointmentConfirmationReducer
import com.welnezo.directsales.booked.AppointmentIdStore
import com.welnezo.directsales.booked.survey.EasyFeedbackSurveyToggle
import com.welnezo.directsales.carcondition.CarConditionContract
import com.welnezo.directsales.carcondition.VehicleDetailsAndPriceReducer
import com.welnezo.directsales.contactinformation.BookAppointmentReducer
import com.welnezo.directsales.contactinformation.ContactInformationContract
import com.welnezo.directsales.contactinformation.ContactInformationData
import com.welnezo.directsales.dealerpicker.Dealer
import com.welnezo.directsales.dealerpicker.DealerSelectionContract
import com.welnezo.directsales.dealerpicker.DealersAndAvailabilityReducer
import com.welnezo.directsales.dealerpicker.DealersResponseReducer
import com.welnezo.directsales.dealerpicker.experiment.DealerDistributionExperiment
import com.welnezo.directsales.dealerpicker.experiment.DealerDistributionExperiment2
import com.welnezo.directsales.dealerpicker.experiment.DealerDistributionExperiment22
import com.welnezo.directsales.dealerpicker.experiment.DealerDistributionExperiment3
import com.welnezo.directsales.dealerpicker.experiment.DealerDistributionExperiment4
import com.welnezo.directsales.dealerpicker.experiment.DealerListPurchaseRateVariationTrackingProvider
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.price.ListingReducer
import com.welnezo.directsales.price.VehicleDetailsModel
import com.welnezo.directsales.price.VehicleDetailsReducer
import com.welnezo.directsales.tracking.BookAppointmentTracker
import com.welnezo.directsales.tracking.BookAppointmentTrackerImpl
import com.welnezo.directsales.tracking.ConditionTracker
import com.welnezo.directsales.tracking.ConditionTrackerImpl
import com.welnezo.directsales.tracking.ConfirmAppointmentTracker
import com.welnezo.directsales.tracking.ConfirmAppointmentTrackerImpl
import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker
import com.welnezo.directsales.tracking.ConfirmedAppointmentTrackerImpl
import com.welnezo.directsales.tracking.EstimateTracker
import com.welnezo.directsales.tracking.EstimateTrackerImpl
import com.welnezo.directsales.tracking.InstructionsTracker
import com.welnezo.directsales.tracking.InstructionsTrackerImpl
import com.welnezo.directsales.tracking.PickDealershipTracker
import com.welnezo.directsales.tracking.PickDealershipTrackerImpl
import com.welnezo.directsales.tracking.PickTimeSlotTracker
import com.welnezo.directsales.tracking.PickTimeSlotTrackerImpl
import com.welnezo.directsales.tracking.TrackingHelper
import com.welnezo.directsales.tracking.TrackingHelperImpl
import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import com.welnezo.lcang.network.ListingService
import com.welnezo.lcang.network.data.Listing
import com.welnezo.validator.ContactInformationValidator
import com.welnezo.validator.Validator
import com.welnezo.ziplocation.api.GeoInformationApi

import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoSet

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Interceptor

import retrofit2.Retrofit

/**
 * Including Bindings means its abstract bindings are installed wherever this module is, so the two
 * can't be added to a component separately.
 */
@Module(includes = [DirectSalesModule.Bindings::class])
class DirectSalesModule {

    @Module
    interface Bindings {
        /**
         * Generates a subcomponent that can member-inject DirectSalesFragment with everything in
         * this graph; the fragment's fields are filled only once it requests injection.
         */
        @ContributesAndroidInjector
        fun bindDirectSalesFragment(): DirectSalesFragment

        @Binds
        fun appointmentBookedReducer(reducer: AppointmentConfirmAndBookedReducer): Reducer<String, AppointmentBookedContract.State>

        @Binds
        fun bookAppointmentReducer(reducer: BookAppointmentReducer): Reducer<ContactInformationData, ContactInformationContract.State>

        @Binds
        fun dealersAndAvailabilityReducer(reducer: DealersAndAvailabilityReducer): Reducer<VehicleDetailsModel, DealerSelectionContract.State>

        /**
         * Turns the raw dealer entities from the API response into the Dealer list the dealer
         * picker uses.
         */
        @Binds
        fun dealersResponseReducer(reducer: DealersResponseReducer): Reducer<List<DirectSalesAppointmentEntity.DealerEntity>, List<Dealer>>

        /**
         * This and listingReducer both take a Listing but produce different outputs, and because
         * Dagger keys include type arguments the two bindings don't clash.
         */
        @Binds
        fun vehicleDetailsReducer(reducer: VehicleDetailsReducer): Reducer<Listing, VehicleDetailsModel>

        @Binds
        fun vehicleDetailsAndPriceReducer(reducer: VehicleDetailsAndPriceReducer): Reducer<VehicleGuid, CarConditionContract.State>

        @Binds
        fun listingReducer(reducer: ListingReducer): Reducer<Listing, EstimateRequestQuery>

        @Binds
        fun appointmentConfirmationReducer(reducer: AppointmentConfirmationReducer): Reducer<DirectSalesAppointmentConfirmationResponse, AppointmentBookedState>
    }

    /**
     * Singleton scope means every request for Validator receives the same
     * ContactInformationValidator instance.
     */
    @Provides
    @Singleton
    internal fun provideValidator(validator: ContactInformationValidator): Validator = validator

    /**
     * This method has no scope, so a new DirectSalesPlanktonTrackingToggle is built each time the
     * ConfiguredFeature set is assembled, and that instance is reachable only through the set, not
     * by its concrete type.
     */
    @IntoSet
    @Provides
    fun bindDirectSalesPlanktonTrackingToggle(
        featureStorage: FeatureStorage,
        togglePreferences: TogglePreferences
    ): ConfiguredFeature {
        return DirectSalesPlanktonTrackingToggle(featureStorage, togglePreferences)
    }

    /**
     * Every tracker built from TrackingHelper shares the singleton from provideTrackingHelper, so
     * they all report through the same helper and toggle.
     */
    @Provides
    @Singleton
    internal fun provideInstructionsTracker(trackingHelper: TrackingHelper): InstructionsTracker {
        return InstructionsTrackerImpl(trackingHelper)
    }

    /**
     * Like most trackers below, this one takes both the shared TrackingHelper and the raw
     * EventDispatcher.
     */
    @Provides
    @Singleton
    internal fun provideBookAppointmentTracker(
        trackingHelper: TrackingHelper,
        eventDispatcher: EventDispatcher
    ): BookAppointmentTracker {
        return BookAppointmentTrackerImpl(trackingHelper, eventDispatcher)
    }

    @Provides
    @Singleton
    internal fun provideEstimateTracker(
        trackingHelper: TrackingHelper,
        eventDispatcher: EventDispatcher
    ): EstimateTracker {
        return EstimateTrackerImpl(trackingHelper, eventDispatcher)
    }

    @Provides
    @Singleton
    internal fun providePickDealershipTracker(
        trackingHelper: TrackingHelper,
        eventDispatcher: EventDispatcher
    ): PickDealershipTracker {
        return PickDealershipTrackerImpl(trackingHelper, eventDispatcher)
    }

    @Provides
    @Singleton
    internal fun providePickTimeSlotTracker(
        trackingHelper: TrackingHelper,
        eventDispatcher: EventDispatcher
    ): PickTimeSlotTracker {
        return PickTimeSlotTrackerImpl(trackingHelper, eventDispatcher)
    }

    @Provides
    @Singleton
    internal fun provideConfirmAppointmentTracker(
        trackingHelper: TrackingHelper,
        eventDispatcher: EventDispatcher
    ): ConfirmAppointmentTracker {
        return ConfirmAppointmentTrackerImpl(trackingHelper, eventDispatcher)
    }

    /**
     * Unlike the other trackers, this one does without TrackingHelper and reads the plankton and
     * X-test toggles itself, along with the stored appointment id and the dealer-list tracking
     * provider.
     */
    @Provides
    @Singleton
    @JvmName("provideConfirmedAppointmentTracker\$directsales_release")
    internal fun provideConfirmedAppointmentTracker(
        dispatcher: EventDispatcher,
        appointmentIdStore: AppointmentIdStore,
        dealerListPurchaseRateVariationTrackingProvider: DealerListPurchaseRateVariationTrackingProvider,
        toggle: DirectSalesPlanktonTrackingToggle,
        directSaleXTestToggle: DirectSaleXTestToggle
    ): ConfirmedAppointmentTracker {
        return ConfirmedAppointmentTrackerImpl(
            dispatcher,
            appointmentIdStore,
            dealerListPurchaseRateVariationTrackingProvider,
            toggle,
            directSaleXTestToggle
        )
    }

    @Provides
    @Singleton
    internal fun provideConditionTracker(
        trackingHelper: TrackingHelper,
        eventDispatcher: EventDispatcher
    ): ConditionTracker {
        return ConditionTrackerImpl(trackingHelper, eventDispatcher)
    }

    /**
     * The singleton helper is built from whatever Context binding the enclosing component
     * supplies, together with the same toggle type the confirmed-appointment tracker takes.
     */
    @Provides
    @Singleton
    internal fun provideTrackingHelper(
        context: Context,
        dispatcher: EventDispatcher,
        toggle: DirectSalesPlanktonTrackingToggle
    ): TrackingHelper {
        return TrackingHelperImpl(context, dispatcher, toggle)
    }

    /**
     * Unscoped, so each assembly of the ConfiguredFeature set constructs a fresh
     * ZipcodeSuggestionDevToggle from the shared storage and preferences.
     */
    @Provides
    @IntoSet
    fun bindZipCodeSuggestionToggle(
        featureStorage: FeatureStorage,
        togglePreferences: TogglePreferences
    ): ConfiguredFeature {
        return ZipcodeSuggestionDevToggle(featureStorage, togglePreferences)
    }

    /**
     * One repository is shared across the component, reporting failures through the given
     * ThrowableReporter and running on dispatchers from DispatcherProvider.
     */
    @Provides
    @Singleton
    internal fun providesZipCodeSuggestionRepo(
        geoInformationApi: GeoInformationApi,
        dispatcherProvider: DispatcherProvider,
        throwableReporter: ThrowableReporter
    ): ZipCodeSuggestionRepo {
        return ZipCodeSuggestionRepo(geoInformationApi, dispatcherProvider, throwableReporter)
    }

    /**
     * Adds the same toggle that provideDirectSalesService injects by its concrete type, so the set
     * entry and the URL choice read one kind of toggle.
     */
    @Provides
    @IntoSet
    fun bindDirectSaleNewDNSToggle(
        toggle: DirectSaleNewDNSToggle
    ): ConfiguredFeature = toggle

    /**
     * This toggle enters the DeveloperFeature set, not the ConfiguredFeature set used by the other
     * toggles in this module.
     */
    @Provides
    @IntoSet
    fun bindDirectSaleXTestToggle(
        toggle: DirectSaleXTestToggle
    ): DeveloperFeature = toggle

    // The base URL depends on whether the new DNS toggle is active
    @Provides
    @Singleton
    internal fun provideDirectSalesService(
        @Named("KotlinXJson") retrofit: Retrofit,
        directSaleNewDNSToggle: DirectSaleNewDNSToggle
    ): DirectSalesService =

        if(directSaleNewDNSToggle.isActive) {
            // Retrofit rejects a base URL whose path does not end in a slash, so both branches
            // keep the trailing slash.
            val baseUrl = "https://service-a.example/"
            // newBuilder starts from the shared KotlinXJson Retrofit's settings and changes only
            // the base URL, leaving the shared instance untouched for other users.
            retrofit.newBuilder()
                .baseUrl(baseUrl)
                .build()
                .create(DirectSalesService::class.java)
        } else {
            val baseUrl = "https://service-b.example/"
            retrofit.newBuilder()
                .baseUrl(baseUrl)
                .build()
                .create(DirectSalesService::class.java)
        }

    /**
     * The service arrives as Lazy, so neither the toggle read nor the Retrofit build happens when
     * the client is constructed, only on the first get().
     */
    @Provides
    @Singleton
    @JvmName("provideDirectSalesClient\$directsales_release")
    internal fun provideDirectSalesClient(
        service: Lazy<DirectSalesService>,
        listingService: ListingService,
        dispatcherProvider: DispatcherProvider,
        throwableReporter: ThrowableReporter,
        directSaleXTestToggle: DirectSaleXTestToggle,
        tracker: ConfirmedAppointmentTracker
    ): DirectSalesClient {
        return DirectSalesClient(
            service,
            listingService,
            dispatcherProvider,
            throwableReporter,
            directSaleXTestToggle,
            tracker
        )
    }

    /**
     * This method and the next expose one implementation under two interfaces, but neither adds a
     * scope, so builder and updater are the same object only if AppointmentBuilderImpl's own
     * binding is scoped.
     */
    @Provides
    internal fun provideAppointmentBuilder(builder: AppointmentBuilderImpl): AppointmentBuilder = builder

    @Provides
    internal fun provideAppointmentUpdated(builder: AppointmentBuilderImpl): AppointmentUpdater = builder

    /**
     * Contributes to the multibound Set<Interceptor>; which HTTP clients apply it is decided
     * wherever that set is injected.
     */
    @Provides
    @IntoSet
    internal fun provideDirectSalesApiInterceptor(interceptor: DirectSalesApiInterceptor): Interceptor = interceptor

    /**
     * Shares the Lazy service and the singleton ConfirmedAppointmentTracker with
     * DirectSalesClient, so both report to the same tracker.
     */
    @Provides
    @Singleton
    @JvmName("provideRequiredDataProvider\$directsales_release")
    internal fun provideRequiredDataProvider(
        service: Lazy<DirectSalesService>,
        tracker: ConfirmedAppointmentTracker
    ): RequiredDataProvider {
        return RequiredDataProviderImpl(
            service,
            tracker
        )
    }

    /**
     * Each experiment is returned by reference rather than constructed, so every set assembly
     * receives the same instance for each of the five entries.
     */
    @Provides
    @IntoSet
    internal fun provideDealerDistributionExperiment(): Experiment {
        return DealerDistributionExperiment
    }

    @Provides
    @IntoSet
    internal fun provideDealerDistributionExperiment2(): Experiment {
        return DealerDistributionExperiment2
    }

    @Provides
    @IntoSet
    internal fun provideDealerDistributionExperiment22(): Experiment {
        return DealerDistributionExperiment22
    }

    @Provides
    @IntoSet
    internal fun provideDealerDistributionExperiment3(): Experiment {
        return DealerDistributionExperiment3
    }

    @Provides
    @IntoSet
    internal fun provideDealerDistributionExperiment4(): Experiment {
        return DealerDistributionExperiment4
    }

    /**
     * Aliases the injected survey toggle into the ConfiguredFeature set, so whichever instance its
     * own binding supplies is the one the set holds.
     */
    @Provides
    @IntoSet
    internal fun bindEasyFeedbackSurveyToggleToggle(
        toggle: EasyFeedbackSurveyToggle
    ): ConfiguredFeature = toggle
}
