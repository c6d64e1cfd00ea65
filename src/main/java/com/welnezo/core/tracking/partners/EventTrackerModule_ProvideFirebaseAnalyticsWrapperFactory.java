/*
 * Supplies a FirebaseAnalyticsWrapper to Dagger by gathering five dependencies and passing them to
 * EventTrackerModule.provideFirebaseAnalyticsWrapper: the FirebaseAnalytics instance, the
 * UserSettingsRepository, an ExternalScope, the As24VisitorToken and the
 * AdjustAlwaysGiveAdPermissionsToggle. The constructor only stores the module and the five
 * providers, and nothing is resolved until get is called. get and the static
 * provideFirebaseAnalyticsWrapper share the same null check, so both paths fail the same way on a
 * null result.
 */
package com.welnezo.core.tracking.partners;

import com.welnezo.core.coroutines.ExternalScope;
import com.welnezo.core.tracking.partners.adjust.AdjustAlwaysGiveAdPermissionsToggle;
import com.welnezo.core.tracking.partners.firebase.FirebaseAnalyticsWrapper;
import com.welnezo.core.tracking.usersettings.UserSettingsRepository;
import com.welnezo.usermanagement.As24VisitorToken;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here only as metadata; get below still calls the module on every
 * invocation, and this class itself keeps no instance between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventTrackerModule_ProvideFirebaseAnalyticsWrapperFactory implements Factory<FirebaseAnalyticsWrapper> {
  private final EventTrackerModule module;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UserSettingsRepository> userSettingsRepositoryProvider;

  private final Provider<ExternalScope> externalScopeProvider;

  private final Provider<As24VisitorToken> visitorTokenProvider;

  private final Provider<AdjustAlwaysGiveAdPermissionsToggle> togggleProvider;

  public EventTrackerModule_ProvideFirebaseAnalyticsWrapperFactory(EventTrackerModule module,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<ExternalScope> externalScopeProvider, Provider<As24VisitorToken> visitorTokenProvider,
      Provider<AdjustAlwaysGiveAdPermissionsToggle> togggleProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.visitorTokenProvider = visitorTokenProvider;
    this.togggleProvider = togggleProvider;
  }

  @Override
  public FirebaseAnalyticsWrapper get() {
    // Java evaluates arguments left to right, so the providers are queried in the order analytics,
    // user settings, external scope, visitor token, togggle. An exception from one provider stops
    // the later ones from being asked.
    return provideFirebaseAnalyticsWrapper(module, analyticsProvider.get(), userSettingsRepositoryProvider.get(), externalScopeProvider.get(), visitorTokenProvider.get(), togggleProvider.get());
  }

  public static EventTrackerModule_ProvideFirebaseAnalyticsWrapperFactory create(
      EventTrackerModule module, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserSettingsRepository> userSettingsRepositoryProvider,
      Provider<ExternalScope> externalScopeProvider, Provider<As24VisitorToken> visitorTokenProvider,
      Provider<AdjustAlwaysGiveAdPermissionsToggle> togggleProvider) {
    return new EventTrackerModule_ProvideFirebaseAnalyticsWrapperFactory(module, analyticsProvider, userSettingsRepositoryProvider, externalScopeProvider, visitorTokenProvider, togggleProvider);
  }

  public static FirebaseAnalyticsWrapper provideFirebaseAnalyticsWrapper(
      EventTrackerModule instance, FirebaseAnalytics analytics,
      UserSettingsRepository userSettingsRepository, ExternalScope externalScope,
      As24VisitorToken visitorToken, AdjustAlwaysGiveAdPermissionsToggle togggle) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAnalyticsWrapper(analytics, userSettingsRepository, externalScope, visitorToken, togggle));
  }
}
