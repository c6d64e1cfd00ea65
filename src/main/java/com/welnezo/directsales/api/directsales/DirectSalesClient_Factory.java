/*
 * Builds a DirectSalesClient by calling its constructor directly, with no module involved. get()
 * wraps the service provider in DoubleCheck.lazy and resolves the other five collaborators
 * eagerly, in argument order, and newInstance passes them to the constructor unchanged. Unlike the
 * module-based factory for the same type, there is no null check, because a constructor call
 * cannot yield null. The scope metadata is empty.
 */
package com.welnezo.directsales.api.directsales;

import com.welnezo.core.coroutines.DispatcherProvider;
import com.welnezo.core.utils.logging.ThrowableReporter;
import com.welnezo.directsales.DirectSaleXTestToggle;
import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker;
import com.welnezo.lcang.network.ListingService;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata records an unscoped binding: nothing here marks the client as a singleton.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DirectSalesClient_Factory implements Factory<DirectSalesClient> {
  private final Provider<DirectSalesService> directSalesServiceProvider;

  private final Provider<ListingService> listingServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ThrowableReporter> throwableReporterProvider;

  private final Provider<DirectSaleXTestToggle> xTestToggleProvider;

  private final Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider;

  public DirectSalesClient_Factory(Provider<DirectSalesService> directSalesServiceProvider,
      Provider<ListingService> listingServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<DirectSaleXTestToggle> xTestToggleProvider,
      Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider) {
    this.directSalesServiceProvider = directSalesServiceProvider;
    this.listingServiceProvider = listingServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.throwableReporterProvider = throwableReporterProvider;
    this.xTestToggleProvider = xTestToggleProvider;
    this.confirmedAppointmentTrackerProvider = confirmedAppointmentTrackerProvider;
  }

  @Override
  public DirectSalesClient get() {
    // Each call yields a new DirectSalesClient with its own Lazy, so sharing one client across
    // callers is left to whatever wraps this factory.
    return newInstance(DoubleCheck.lazy(directSalesServiceProvider), listingServiceProvider.get(), dispatcherProvider.get(), throwableReporterProvider.get(), xTestToggleProvider.get(), confirmedAppointmentTrackerProvider.get());
  }

  public static DirectSalesClient_Factory create(
      Provider<DirectSalesService> directSalesServiceProvider,
      Provider<ListingService> listingServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<DirectSaleXTestToggle> xTestToggleProvider,
      Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider) {
    return new DirectSalesClient_Factory(directSalesServiceProvider, listingServiceProvider, dispatcherProvider, throwableReporterProvider, xTestToggleProvider, confirmedAppointmentTrackerProvider);
  }

  /**
   * Lets callers that hold resolved values create a client without providers. The service must
   * still be passed as a Lazy, which keeps the constructor's deferred creation.
   */
  public static DirectSalesClient newInstance(Lazy<DirectSalesService> directSalesService,
      ListingService listingService, DispatcherProvider dispatcherProvider,
      ThrowableReporter throwableReporter, DirectSaleXTestToggle xTestToggle,
      ConfirmedAppointmentTracker confirmedAppointmentTracker) {
    return new DirectSalesClient(directSalesService, listingService, dispatcherProvider, throwableReporter, xTestToggle, confirmedAppointmentTracker);
  }
}
