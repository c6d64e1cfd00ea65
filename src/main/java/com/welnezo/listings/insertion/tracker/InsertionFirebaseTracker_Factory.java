/*
 * Builds InsertionFirebaseTracker objects for injection by taking an EventDispatcher from a
 * provider and passing it to the tracker's constructor.
 */
package com.welnezo.listings.insertion.tracker;

import com.welnezo.core.tracking.EventDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InsertionFirebaseTracker_Factory implements Factory<InsertionFirebaseTracker> {
  /**
   * The provider is asked for a dispatcher on every get call, not once when the factory is built.
   */
  private final Provider<EventDispatcher> dispatcherProvider;

  public InsertionFirebaseTracker_Factory(Provider<EventDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public InsertionFirebaseTracker get() {
    return newInstance(dispatcherProvider.get());
  }

  public static InsertionFirebaseTracker_Factory create(
      Provider<EventDispatcher> dispatcherProvider) {
    return new InsertionFirebaseTracker_Factory(dispatcherProvider);
  }

  /**
   * Static route that needs no provider, for callers that already hold a dispatcher; get delegates
   * here.
   */
  public static InsertionFirebaseTracker newInstance(EventDispatcher dispatcher) {
    return new InsertionFirebaseTracker(dispatcher);
  }
}
