/*
 * Supplies a ConfirmedAppointmentTracker by resolving five dependencies from their providers and
 * passing them, with the module, to the module's own provide method. The constructor and create()
 * only store the module and the providers, so nothing is resolved until get() runs. get() then
 * hands the resolved values to the static provide helper, which calls the module and rejects a
 * null result. The Singleton scope metadata describes the binding, but get() keeps no instance, so
 * every call reaches the module method again.
 */
package com.welnezo.directsales;

import com.welnezo.core.tracking.EventDispatcher;
import com.welnezo.directsales.booked.AppointmentIdStore;
import com.welnezo.directsales.dealerpicker.experiment.DealerListPurchaseRateVariationTrackingProvider;
import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation is metadata only: this class does no caching itself, and get() builds a new
 * tracker through the module on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DirectSalesModule_ProvideConfirmedAppointmentTracker$directsales_releaseFactory implements Factory<ConfirmedAppointmentTracker> {
  /**
   * Receiver for the static helper; its provide method does the actual construction of the
   * tracker.
   */
  private final DirectSalesModule module;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private final Provider<AppointmentIdStore> appointmentIdStoreProvider;

  private final Provider<DealerListPurchaseRateVariationTrackingProvider> purchaseRateVariationTrackingProvider;

  private final Provider<DirectSalesPlanktonTrackingToggle> planktonTrackingToggleProvider;

  private final Provider<DirectSaleXTestToggle> xTestToggleProvider;

  public DirectSalesModule_ProvideConfirmedAppointmentTracker$directsales_releaseFactory(
      DirectSalesModule module, Provider<EventDispatcher> eventDispatcherProvider,
      Provider<AppointmentIdStore> appointmentIdStoreProvider,
      Provider<DealerListPurchaseRateVariationTrackingProvider> purchaseRateVariationTrackingProvider,
      Provider<DirectSalesPlanktonTrackingToggle> planktonTrackingToggleProvider,
      Provider<DirectSaleXTestToggle> xTestToggleProvider) {
    this.module = module;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.appointmentIdStoreProvider = appointmentIdStoreProvider;
    this.purchaseRateVariationTrackingProvider = purchaseRateVariationTrackingProvider;
    this.planktonTrackingToggleProvider = planktonTrackingToggleProvider;
    this.xTestToggleProvider = xTestToggleProvider;
  }

  @Override
  public ConfirmedAppointmentTracker get() {
    // Java evaluates the arguments left to right, so the event dispatcher is resolved first and
    // the X-test toggle last. If any provider throws, the later providers are never asked and the
    // module is not called.
    return provideConfirmedAppointmentTracker$directsales_release(module, eventDispatcherProvider.get(), appointmentIdStoreProvider.get(), purchaseRateVariationTrackingProvider.get(), planktonTrackingToggleProvider.get(), xTestToggleProvider.get());
  }

  public static DirectSalesModule_ProvideConfirmedAppointmentTracker$directsales_releaseFactory create(
      DirectSalesModule module, Provider<EventDispatcher> eventDispatcherProvider,
      Provider<AppointmentIdStore> appointmentIdStoreProvider,
      Provider<DealerListPurchaseRateVariationTrackingProvider> purchaseRateVariationTrackingProvider,
      Provider<DirectSalesPlanktonTrackingToggle> planktonTrackingToggleProvider,
      Provider<DirectSaleXTestToggle> xTestToggleProvider) {
    return new DirectSalesModule_ProvideConfirmedAppointmentTracker$directsales_releaseFactory(module, eventDispatcherProvider, appointmentIdStoreProvider, purchaseRateVariationTrackingProvider, planktonTrackingToggleProvider, xTestToggleProvider);
  }

  /**
   * This static form lets a caller that already holds resolved values build the tracker without a
   * factory. checkNotNullFromProvides throws a NullPointerException if the module method returns
   * null, so a null never reaches an injection site.
   */
  public static ConfirmedAppointmentTracker provideConfirmedAppointmentTracker$directsales_release(
      DirectSalesModule instance, EventDispatcher eventDispatcher,
      AppointmentIdStore appointmentIdStore,
      DealerListPurchaseRateVariationTrackingProvider purchaseRateVariationTrackingProvider,
      DirectSalesPlanktonTrackingToggle planktonTrackingToggle, DirectSaleXTestToggle xTestToggle) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmedAppointmentTracker$directsales_release(eventDispatcher, appointmentIdStore, purchaseRateVariationTrackingProvider, planktonTrackingToggle, xTestToggle));
  }
}
