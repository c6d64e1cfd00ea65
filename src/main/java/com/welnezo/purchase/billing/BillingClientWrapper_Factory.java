/*
 * Dagger Factory that builds BillingClientWrapper from a DispatcherProvider and a
 * ThrowableReporter. get() resolves both Providers, dispatcher first, and hands them to
 * newInstance, so every call yields a new wrapper.
 */
package com.welnezo.purchase.billing;

import com.welnezo.core.coroutines.DispatcherProvider;
import com.welnezo.core.utils.logging.ThrowableReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingClientWrapper_Factory implements Factory<BillingClientWrapper> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ThrowableReporter> throwableReporterProvider;

  public BillingClientWrapper_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThrowableReporter> throwableReporterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.throwableReporterProvider = throwableReporterProvider;
  }

  @Override
  public BillingClientWrapper get() {
    // Nothing is cached here. Two calls to get() create two wrappers, each with whatever its
    // Providers return at that moment.
    return newInstance(dispatcherProvider.get(), throwableReporterProvider.get());
  }

  public static BillingClientWrapper_Factory create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ThrowableReporter> throwableReporterProvider) {
    return new BillingClientWrapper_Factory(dispatcherProvider, throwableReporterProvider);
  }

  /**
   * Static shortcut for callers that already hold both dependencies.
   */
  public static BillingClientWrapper newInstance(DispatcherProvider dispatcherProvider,
      ThrowableReporter throwableReporter) {
    return new BillingClientWrapper(dispatcherProvider, throwableReporter);
  }
}
