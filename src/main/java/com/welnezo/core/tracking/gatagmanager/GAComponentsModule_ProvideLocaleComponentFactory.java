/*
 * Supplies a GADataLayerComponent to Dagger by fetching an As24Locale and a
 * GoogleAnalyticsConfiguration from their providers and handing both to
 * GAComponentsModule.provideLocaleComponent. Callers obtain the factory through create and then
 * call get for each value they need. The static provideLocaleComponent runs the same module call
 * without going through providers.
 */
package com.welnezo.core.tracking.gatagmanager;

import com.welnezo.core.location.As24Locale;
import com.welnezo.core.tracking.GoogleAnalyticsConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GAComponentsModule_ProvideLocaleComponentFactory implements Factory<GADataLayerComponent> {
  private final GAComponentsModule module;

  private final Provider<As24Locale> localeProvider;

  private final Provider<GoogleAnalyticsConfiguration> configurationProvider;

  public GAComponentsModule_ProvideLocaleComponentFactory(GAComponentsModule module,
      Provider<As24Locale> localeProvider,
      Provider<GoogleAnalyticsConfiguration> configurationProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GADataLayerComponent get() {
    // Each call pulls fresh values from both providers, locale first, so what the module receives
    // depends on how those providers are scoped; nothing is cached here.
    return provideLocaleComponent(module, localeProvider.get(), configurationProvider.get());
  }

  public static GAComponentsModule_ProvideLocaleComponentFactory create(GAComponentsModule module,
      Provider<As24Locale> localeProvider,
      Provider<GoogleAnalyticsConfiguration> configurationProvider) {
    return new GAComponentsModule_ProvideLocaleComponentFactory(module, localeProvider, configurationProvider);
  }

  public static GADataLayerComponent provideLocaleComponent(GAComponentsModule instance,
      As24Locale locale, GoogleAnalyticsConfiguration configuration) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null component never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleComponent(locale, configuration));
  }
}
