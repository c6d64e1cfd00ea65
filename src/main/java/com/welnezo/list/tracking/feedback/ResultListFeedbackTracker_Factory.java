/*
 * Creates ResultListFeedbackTracker instances from an EventDispatcher. get() resolves the
 * dispatcher through its provider and passes it to newInstance, which calls the tracker's
 * constructor.
 */
package com.welnezo.list.tracking.feedback;

import com.welnezo.core.tracking.EventDispatcher;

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
public final class ResultListFeedbackTracker_Factory implements Factory<ResultListFeedbackTracker> {
  private final Provider<EventDispatcher> eventDispatcherProvider;

  // Only stores the provider; the dispatcher is not resolved until get().
  public ResultListFeedbackTracker_Factory(Provider<EventDispatcher> eventDispatcherProvider) {
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  @Override
  public ResultListFeedbackTracker get() {
    // Every call produces a new tracker, built from whatever dispatcher the provider currently
    // returns.
    return newInstance(eventDispatcherProvider.get());
  }

  public static ResultListFeedbackTracker_Factory create(
      Provider<EventDispatcher> eventDispatcherProvider) {
    return new ResultListFeedbackTracker_Factory(eventDispatcherProvider);
  }

  // Lets a caller that already holds a dispatcher build the tracker without a provider.
  public static ResultListFeedbackTracker newInstance(EventDispatcher eventDispatcher) {
    return new ResultListFeedbackTracker(eventDispatcher);
  }
}
