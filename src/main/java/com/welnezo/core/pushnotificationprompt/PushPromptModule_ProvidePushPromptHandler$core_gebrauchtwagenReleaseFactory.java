/*
 * Builds the PushPromptEventHandler. get() resolves five providers: preferences, the system opt-in
 * dialog tracker, an ExternalScope, a Clock and the background-sync configuration. It passes them
 * to PushPromptModule through the static method, which rejects a null result. The Singleton scope
 * is recorded only as metadata, and this class keeps no handler, so each get() asks the module
 * again.
 */
package com.welnezo.core.pushnotificationprompt;

import com.welnezo.core.coroutines.ExternalScope;
import com.welnezo.core.tracking.pushoptindialog.SystemPushOptInDialogTracker;
import com.welnezo.core.utils.Clock;
import com.welnezo.development.configuration.pushes.ReduceBackgroundSyncTimeConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PushPromptModule_ProvidePushPromptHandler$core_gebrauchtwagenReleaseFactory implements Factory<PushPromptEventHandler> {
  /**
   * Module whose provider method constructs the handler.
   */
  private final PushPromptModule module;

  private final Provider<PushPromptPreferences> preferencesProvider;

  private final Provider<SystemPushOptInDialogTracker> trackerProvider;

  /**
   * Scope the module receives along with the other dependencies.
   */
  private final Provider<ExternalScope> scopeProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Configuration object passed through unchanged to the module.
   */
  private final Provider<ReduceBackgroundSyncTimeConfiguration> configurationProvider;

  public PushPromptModule_ProvidePushPromptHandler$core_gebrauchtwagenReleaseFactory(
      PushPromptModule module, Provider<PushPromptPreferences> preferencesProvider,
      Provider<SystemPushOptInDialogTracker> trackerProvider,
      Provider<ExternalScope> scopeProvider, Provider<Clock> clockProvider,
      Provider<ReduceBackgroundSyncTimeConfiguration> configurationProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.scopeProvider = scopeProvider;
    this.clockProvider = clockProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushPromptEventHandler get() {
    // Providers are called left to right: preferences, tracker, scope, clock, then configuration.
    // Each one is called once per get().
    return providePushPromptHandler$core_gebrauchtwagenRelease(module, preferencesProvider.get(), trackerProvider.get(), scopeProvider.get(), clockProvider.get(), configurationProvider.get());
  }

  public static PushPromptModule_ProvidePushPromptHandler$core_gebrauchtwagenReleaseFactory create(
      PushPromptModule module, Provider<PushPromptPreferences> preferencesProvider,
      Provider<SystemPushOptInDialogTracker> trackerProvider,
      Provider<ExternalScope> scopeProvider, Provider<Clock> clockProvider,
      Provider<ReduceBackgroundSyncTimeConfiguration> configurationProvider) {
    return new PushPromptModule_ProvidePushPromptHandler$core_gebrauchtwagenReleaseFactory(module, preferencesProvider, trackerProvider, scopeProvider, clockProvider, configurationProvider);
  }

  /**
   * Lets a caller that already holds every dependency build the handler without going through the
   * providers.
   */
  public static PushPromptEventHandler providePushPromptHandler$core_gebrauchtwagenRelease(
      PushPromptModule instance, PushPromptPreferences preferences,
      SystemPushOptInDialogTracker tracker, ExternalScope scope, Clock clock,
      ReduceBackgroundSyncTimeConfiguration configuration) {
    // A null handler from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePushPromptHandler$core_gebrauchtwagenRelease(preferences, tracker, scope, clock, configuration));
  }
}
