/*
 * Produces a PageDependent by passing FeedbackPreferences to
 * DependentModule.provideFeedbackListBuilder. get() resolves the preferences from its provider on
 * every call and hands them, with the stored module, to the static provide method. That method
 * calls the module and throws if the module returns null.
 */
package com.welnezo.list;

import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences;
import com.welnezo.list.viewmodel.PageDependent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata
public final class DependentModule_ProvideFeedbackListBuilderFactory implements Factory<PageDependent> {
  private final DependentModule module;

  private final javax.inject.Provider<FeedbackPreferences> feedbackPreferencesProvider;

  // Stores references only; neither argument is called until get().
  public DependentModule_ProvideFeedbackListBuilderFactory(DependentModule module,
      javax.inject.Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    this.module = module;
    this.feedbackPreferencesProvider = feedbackPreferencesProvider;
  }

  @Override
  public PageDependent get() {
    // Fetches the preferences per call, so whatever the provider returns at that moment is what
    // the module receives.
    return provideFeedbackListBuilder(module, feedbackPreferencesProvider.get());
  }

  public static DependentModule_ProvideFeedbackListBuilderFactory create(DependentModule module,
      javax.inject.Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    return new DependentModule_ProvideFeedbackListBuilderFactory(module, feedbackPreferencesProvider);
  }

  public static PageDependent provideFeedbackListBuilder(DependentModule instance,
      FeedbackPreferences feedbackPreferences) {
    // The module's result is passed back unchanged, unless it is null, in which case
    // checkNotNullFromProvides throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackListBuilder(feedbackPreferences));
  }
}
