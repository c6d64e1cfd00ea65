/*
 * Dagger Factory for VerifierClient, whose constructor takes a VerifierService, a
 * UserAccountManager, an As24Locale and a ThrowableReporter. The four Providers are saved at
 * construction. get() asks each of them once, in constructor order, and forwards the results to
 * newInstance. No object is cached, so each get() produces a separate client.
 */
package com.welnezo.purchase.verifier;

import com.welnezo.core.location.As24Locale;
import com.welnezo.core.utils.logging.ThrowableReporter;
import com.welnezo.usermanagement.authentication.UserAccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifierClient_Factory implements Factory<VerifierClient> {
  /**
   * Providers rather than instances, so nothing is looked up until get() runs.
   */
  private final Provider<VerifierService> verifierServiceProvider;

  private final Provider<UserAccountManager> userAccountManagerProvider;

  private final Provider<As24Locale> as24LocaleProvider;

  private final Provider<ThrowableReporter> throwableReporterProvider;

  public VerifierClient_Factory(Provider<VerifierService> verifierServiceProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<As24Locale> as24LocaleProvider,
      Provider<ThrowableReporter> throwableReporterProvider) {
    this.verifierServiceProvider = verifierServiceProvider;
    this.userAccountManagerProvider = userAccountManagerProvider;
    this.as24LocaleProvider = as24LocaleProvider;
    this.throwableReporterProvider = throwableReporterProvider;
  }

  @Override
  public VerifierClient get() {
    // Left-to-right evaluation means verifierServiceProvider is resolved first. An exception from
    // any Provider stops the call before VerifierClient is constructed.
    return newInstance(verifierServiceProvider.get(), userAccountManagerProvider.get(), as24LocaleProvider.get(), throwableReporterProvider.get());
  }

  public static VerifierClient_Factory create(Provider<VerifierService> verifierServiceProvider,
      Provider<UserAccountManager> userAccountManagerProvider,
      Provider<As24Locale> as24LocaleProvider,
      Provider<ThrowableReporter> throwableReporterProvider) {
    return new VerifierClient_Factory(verifierServiceProvider, userAccountManagerProvider, as24LocaleProvider, throwableReporterProvider);
  }

  public static VerifierClient newInstance(VerifierService verifierService,
      UserAccountManager userAccountManager, As24Locale as24Locale,
      ThrowableReporter throwableReporter) {
    return new VerifierClient(verifierService, userAccountManager, as24Locale, throwableReporter);
  }
}
