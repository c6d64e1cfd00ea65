/*
 * Supplies a RequiredDataProvider from the module, given a lazily resolved service and a
 * confirmed-appointment tracker. get() wraps the service provider with DoubleCheck.lazy, so the
 * service is only created once the data provider first uses it, and it resolves the tracker
 * straight away. The static helper calls the module and throws if the module returns null.
 */
package com.welnezo.directsales;

import com.welnezo.directsales.api.directsales.DirectSalesService;
import com.welnezo.directsales.api.directsales.RequiredDataProvider;
import com.welnezo.directsales.tracking.ConfirmedAppointmentTracker;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata only; get() itself calls the module again on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DirectSalesModule_ProvideRequiredDataProvider$directsales_releaseFactory implements Factory<RequiredDataProvider> {
  private final DirectSalesModule module;

  private final Provider<DirectSalesService> directSalesServiceProvider;

  private final Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider;

  public DirectSalesModule_ProvideRequiredDataProvider$directsales_releaseFactory(
      DirectSalesModule module, Provider<DirectSalesService> directSalesServiceProvider,
      Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider) {
    this.module = module;
    this.directSalesServiceProvider = directSalesServiceProvider;
    this.confirmedAppointmentTrackerProvider = confirmedAppointmentTrackerProvider;
  }

  @Override
  public RequiredDataProvider get() {
    // The tracker is resolved before the module call, so a failure building it stops creation
    // here. A failure building the service would surface only when the Lazy is first read.
    return provideRequiredDataProvider$directsales_release(module, DoubleCheck.lazy(directSalesServiceProvider), confirmedAppointmentTrackerProvider.get());
  }

  public static DirectSalesModule_ProvideRequiredDataProvider$directsales_releaseFactory create(
      DirectSalesModule module, Provider<DirectSalesService> directSalesServiceProvider,
      Provider<ConfirmedAppointmentTracker> confirmedAppointmentTrackerProvider) {
    return new DirectSalesModule_ProvideRequiredDataProvider$directsales_releaseFactory(module, directSalesServiceProvider, confirmedAppointmentTrackerProvider);
  }

  public static RequiredDataProvider provideRequiredDataProvider$directsales_release(
      DirectSalesModule instance, Lazy<DirectSalesService> directSalesService,
      ConfirmedAppointmentTracker confirmedAppointmentTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequiredDataProvider$directsales_release(directSalesService, confirmedAppointmentTracker));
  }
}
