/*
 * Builds UpdateFeedbackSettingsAction through its constructor from FeedbackPreferences obtained
 * via a provider. get() resolves the preferences and hands them to newInstance.
 */
package com.welnezo.list.viewmodel.command.actions;

import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences;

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
public final class UpdateFeedbackSettingsAction_Factory implements Factory<UpdateFeedbackSettingsAction> {
  private final Provider<FeedbackPreferences> feedbackPreferencesProvider;

  public UpdateFeedbackSettingsAction_Factory(
      Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    // Only the provider is stored; preferences are looked up lazily.
    this.feedbackPreferencesProvider = feedbackPreferencesProvider;
  }

  @Override
  public UpdateFeedbackSettingsAction get() {
    // Each call produces a new action built from freshly resolved preferences.
    return newInstance(feedbackPreferencesProvider.get());
  }

  public static UpdateFeedbackSettingsAction_Factory create(
      Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    return new UpdateFeedbackSettingsAction_Factory(feedbackPreferencesProvider);
  }

  // Calls the constructor directly; unlike ListModule's provide path, it applies no null check to
  // the result.
  public static UpdateFeedbackSettingsAction newInstance(FeedbackPreferences feedbackPreferences) {
    return new UpdateFeedbackSettingsAction(feedbackPreferences);
  }
}
