/*
 * Supplies a DirectSalesClient by gathering six collaborators and passing them to the module's
 * provide method. The service is handed over as a Lazy built with DoubleCheck.lazy, so it is not
 * created until the client first asks for it. The listing service, dispatcher provider, throwable
 * reporter, X-test toggle and confirmed-appointment tracker are resolved on every get(). The
 * constructor and create() only store the providers, and the result passes a not-null check before
 * it is returned.
 */
package com.welnezo.directsales;

import com.welnezo.core.coroutines.DispatcherProvider;
import com.welnezo.core.utils.logging.ThrowableReporter;
import com.welnezo.directsales.api.directsales.DirectSalesClient;
import com.welnezo.directsales.api.directsales.DirectSalesService;
import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker;
import com.welnezo.lcang.network.ListingService;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DirectSalesModule_ProvideDirectSalesClient$directsales_releaseFactory implements Factory<DirectSalesClient> {
  private final DirectSalesModule module;

  /**
   * Kept as a provider rather than resolved eagerly; get() wraps it in a fresh DoubleCheck Lazy
   * each time.
   */
  private final Provider<DirectSalesService> directSalesServiceProvider;

  private final Provider<ListingService> listingServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ThrowableReporter> throwableReporterProvider;

  private final Provider<DirectSaleXTestToggle> xTestToggleProvider;

  private final Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider;

  public DirectSalesModule_ProvideDirectSalesClient$directsales_releaseFactory(
      DirectSalesModule module, Provider<DirectSalesService> directSalesServiceProvider,
      Provider<ListingService> listingServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<DirectSaleXTestToggle> xTestToggleProvider,
      Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider) {
    this.module = module;
    this.directSalesServiceProvider = directSalesServiceProvider;
    this.listingServiceProvider = listingServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.throwableReporterProvider = throwableReporterProvider;
    this.xTestToggleProvider = xTestToggleProvider;
    this.confirmedAppointmentTrackerProvider = confirmedAppointmentTrackerProvider;
  }

  @Override
  public DirectSalesClient get() {
    // A new Lazy is made on each get(), so two clients from this factory never share one Lazy's
    // memoized value, even if the provider behind it returns the same object. The other five
    // arguments are resolved now, left to right.
    return provideDirectSalesClient$directsales_release(module, DoubleCheck.lazy(directSalesServiceProvider), listingServiceProvider.get(), dispatcherProvider.get(), throwableReporterProvider.get(), xTestToggleProvider.get(), confirmedAppointmentTrackerProvider.get());
  }

  public static DirectSalesModule_ProvideDirectSalesClient$directsales_releaseFactory create(
      DirectSalesModule module, Provider<DirectSalesService> directSalesServiceProvider,
      Provider<ListingService> listingServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<DirectSaleXTestToggle> xTestToggleProvider,
      Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider) {
    return new DirectSalesModule_ProvideDirectSalesClient$directsales_releaseFactory(module, directSalesServiceProvider, listingServiceProvider, dispatcherProvider, throwableReporterProvider, xTestToggleProvider, confirmedAppointmentTrackerProvider);
  }

  /**
   * Takes the service already wrapped as a Lazy, so a caller using this helper directly controls
   * when, or whether, the service provider is hit. A null from the module becomes a
   * NullPointerException.
   */
  public static DirectSalesClient provideDirectSalesClient$directsales_release(
      DirectSalesModule instance, Lazy<DirectSalesService> directSalesService,
      ListingService listingService, DispatcherProvider dispatcherProvider,
      ThrowableReporter throwableReporter, DirectSaleXTestToggle xTestToggle,
      ConfirmedAppointmentTracker confirmedAppointmentTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideDirectSalesClient$directsales_release(directSalesService, listingService, dispatcherProvider, throwableReporter, xTestToggle, confirmedAppointmentTracker));
  }
}
