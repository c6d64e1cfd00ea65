/*
 * Builds an AppRateTracker around an EventDispatcher, either through get(), which pulls the
 * dispatcher from its provider, or through newInstance() when the caller already holds one.
 */
package com.welnezo.core.apprate;

import com.welnezo.core.tracking.EventDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppRateTracker_Factory implements Factory<AppRateTracker> {
  private final Provider<EventDispatcher> eventDispatcherProvider;

  public AppRateTracker_Factory(Provider<EventDispatcher> eventDispatcherProvider) {
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  @Override
  public AppRateTracker get() {
    // Each call creates a new tracker; nothing is kept between calls.
    return newInstance(eventDispatcherProvider.get());
  }

  public static AppRateTracker_Factory create(Provider<EventDispatcher> eventDispatcherProvider) {
    return new AppRateTracker_Factory(eventDispatcherProvider);
  }

  public static AppRateTracker newInstance(EventDispatcher eventDispatcher) {
    return new AppRateTracker(eventDispatcher);
  }
}
