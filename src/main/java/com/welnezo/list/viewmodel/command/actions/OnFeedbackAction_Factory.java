/*
 * Assembles an OnFeedbackAction from two dependencies: an UpdateFeedbackSettingsAction and a
 * ResultListFeedbackTracker. get() resolves both through their providers and passes them to
 * newInstance in that fixed order, matching the constructor's parameter order. Neither provider is
 * touched before get(), and nothing is cached, so every call yields a new action.
 */
package com.welnezo.list.viewmodel.command.actions;

import com.welnezo.list.tracking.feedback.ResultListFeedbackTracker;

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
public final class OnFeedbackAction_Factory implements Factory<OnFeedbackAction> {
  // First constructor argument; resolved anew on every get().
  private final Provider<UpdateFeedbackSettingsAction> updateFeedbackSettingsActionProvider;

  // Second constructor argument; resolved on every get(), after the settings action.
  private final Provider<ResultListFeedbackTracker> resultListFeedbackTrackerProvider;

  public OnFeedbackAction_Factory(
      Provider<UpdateFeedbackSettingsAction> updateFeedbackSettingsActionProvider,
      Provider<ResultListFeedbackTracker> resultListFeedbackTrackerProvider) {
    this.updateFeedbackSettingsActionProvider = updateFeedbackSettingsActionProvider;
    this.resultListFeedbackTrackerProvider = resultListFeedbackTrackerProvider;
  }

  @Override
  public OnFeedbackAction get() {
    // Arguments are evaluated left to right, so the settings action is obtained before the
    // tracker, and a failure in the first lookup skips the second.
    return newInstance(updateFeedbackSettingsActionProvider.get(), resultListFeedbackTrackerProvider.get());
  }

  public static OnFeedbackAction_Factory create(
      Provider<UpdateFeedbackSettingsAction> updateFeedbackSettingsActionProvider,
      Provider<ResultListFeedbackTracker> resultListFeedbackTrackerProvider) {
    return new OnFeedbackAction_Factory(updateFeedbackSettingsActionProvider, resultListFeedbackTrackerProvider);
  }

  // Direct constructor call with no null checks, for callers that already hold both dependencies.
  public static OnFeedbackAction newInstance(
      UpdateFeedbackSettingsAction updateFeedbackSettingsAction,
      ResultListFeedbackTracker resultListFeedbackTracker) {
    return new OnFeedbackAction(updateFeedbackSettingsAction, resultListFeedbackTracker);
  }
}
