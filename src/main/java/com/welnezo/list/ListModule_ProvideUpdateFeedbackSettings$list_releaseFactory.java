/*
 * Obtains an UpdateFeedbackSettingsAction by way of ListModule. The factory holds the module and a
 * FeedbackPreferences provider. On each get() it pulls the preferences and passes both to the
 * static provide method. That method calls the module's provide method and converts a null result
 * into a NullPointerException. No instance is remembered between calls.
 */
package com.welnezo.list;

import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences;
import com.welnezo.list.viewmodel.command.actions.UpdateFeedbackSettingsAction;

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
public final class ListModule_ProvideUpdateFeedbackSettings$list_releaseFactory implements Factory<UpdateFeedbackSettingsAction> {
  // Receiver for the provide call; reused for every get().
  private final ListModule module;

  private final javax.inject.Provider<FeedbackPreferences> feedbackPreferencesProvider;

  public ListModule_ProvideUpdateFeedbackSettings$list_releaseFactory(ListModule module,
      javax.inject.Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    this.module = module;
    this.feedbackPreferencesProvider = feedbackPreferencesProvider;
  }

  @Override
  public UpdateFeedbackSettingsAction get() {
    // Preferences are resolved lazily here, once per get(), and never at construction.
    return provideUpdateFeedbackSettings$list_release(module, feedbackPreferencesProvider.get());
  }

  public static ListModule_ProvideUpdateFeedbackSettings$list_releaseFactory create(
      ListModule module,
      javax.inject.Provider<FeedbackPreferences> feedbackPreferencesProvider) {
    return new ListModule_ProvideUpdateFeedbackSettings$list_releaseFactory(module, feedbackPreferencesProvider);
  }

  // Usable without a factory instance when both the module and the preferences are already in
  // hand.
  public static UpdateFeedbackSettingsAction provideUpdateFeedbackSettings$list_release(
      ListModule instance, FeedbackPreferences feedbackPreferences) {
    // Guarantees a non-null action: checkNotNullFromProvides throws if the module's method yields
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateFeedbackSettings$list_release(feedbackPreferences));
  }
}
