/*
 * Builds FirebaseTracker instances for Dagger from a FirebaseAnalyticsWrapper and a
 * DebugEventsRecorder. Unlike the module-backed factories, it calls the FirebaseTracker
 * constructor directly, so no null check is applied and there is no module instance to hold.
 */
package com.welnezo.core.tracking.partners.firebase;

import com.welnezo.development.tracking.DebugEventsRecorder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseTracker_Factory implements Factory<FirebaseTracker> {
  private final Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider;

  private final Provider<DebugEventsRecorder> debugEventsRecorderProvider;

  public FirebaseTracker_Factory(Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<DebugEventsRecorder> debugEventsRecorderProvider) {
    this.firebaseAnalyticsWrapperProvider = firebaseAnalyticsWrapperProvider;
    this.debugEventsRecorderProvider = debugEventsRecorderProvider;
  }

  @Override
  public FirebaseTracker get() {
    // Both providers are asked afresh on every call, wrapper first, and a new FirebaseTracker is
    // created each time.
    return newInstance(firebaseAnalyticsWrapperProvider.get(), debugEventsRecorderProvider.get());
  }

  public static FirebaseTracker_Factory create(Provider<FirebaseAnalyticsWrapper> firebaseAnalyticsWrapperProvider,
      Provider<DebugEventsRecorder> debugEventsRecorderProvider) {
    return new FirebaseTracker_Factory(firebaseAnalyticsWrapperProvider, debugEventsRecorderProvider);
  }

  public static FirebaseTracker newInstance(FirebaseAnalyticsWrapper firebaseAnalyticsWrapper,
      DebugEventsRecorder debugEventsRecorder) {
    // newInstance is static, so a caller that already holds both dependencies can build a tracker
    // without going through providers.
    return new FirebaseTracker(firebaseAnalyticsWrapper, debugEventsRecorder);
  }
}
