/*
 * Creates StaticRequestParametersFactory objects from an Android Context that is taken from a
 * provider on each get call.
 */
package com.welnezo.mediarithmics.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StaticRequestParametersFactory_Factory implements Factory<StaticRequestParametersFactory> {
  /**
   * Which Context this yields is set by whatever supplies the provider, not by this factory.
   */
  private final Provider<Context> contextProvider;

  public StaticRequestParametersFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StaticRequestParametersFactory get() {
    return newInstance(contextProvider.get());
  }

  public static StaticRequestParametersFactory_Factory create(
      Provider<Context> contextProvider) {
    return new StaticRequestParametersFactory_Factory(contextProvider);
  }

  /**
   * Direct construction route used by get. Callers that already hold a Context can use it without
   * building a factory.
   */
  public static StaticRequestParametersFactory newInstance(Context context) {
    return new StaticRequestParametersFactory(context);
  }
}
