/*
 * Builds a FeedbackListBuilder by calling its constructor with FeedbackPreferences taken from a
 * provider. get() fetches the preferences and forwards them to newInstance, which does the
 * construction.
 */
package com.welnezo.list.adapter.feedback;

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
public final class FeedbackListBuilder_Factory implements Factory<FeedbackListBuilder> {
  private final Provider<FeedbackPreferences> feedbackPreferencesProvider;

  // Keeps only the provider reference; no preferences are looked up yet.
  public FeedbackListBuilder_Factory(Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    this.feedbackPreferencesProvider = feedbackPreferencesProvider;
  }

  @Override
  public FeedbackListBuilder get() {
    // Each call looks up the preferences and creates a new builder via newInstance.
    return newInstance(feedbackPreferencesProvider.get());
  }

  public static FeedbackListBuilder_Factory create(
      Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    return new FeedbackListBuilder_Factory(feedbackPreferencesProvider);
  }

  // Calls the constructor directly; no null check is applied to the argument here.
  public static FeedbackListBuilder newInstance(FeedbackPreferences feedbackPreferences) {
    return new FeedbackListBuilder(feedbackPreferences);
  }
}
