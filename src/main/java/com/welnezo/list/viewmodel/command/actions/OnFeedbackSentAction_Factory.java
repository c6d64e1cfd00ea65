/*
 * Creates an OnFeedbackSentAction around an UpdateFeedbackSettingsAction. get() asks the provider
 * for the settings action and passes it to newInstance, which constructs the result.
 */
package com.welnezo.list.viewmodel.command.actions;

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
public final class OnFeedbackSentAction_Factory implements Factory<OnFeedbackSentAction> {
  private final Provider<UpdateFeedbackSettingsAction> updateFeedbackSettingsActionProvider;

  // Stores the provider only; the settings action is not fetched until get().
  public OnFeedbackSentAction_Factory(
      Provider<UpdateFeedbackSettingsAction> updateFeedbackSettingsActionProvider) {
    this.updateFeedbackSettingsActionProvider = updateFeedbackSettingsActionProvider;
  }

  @Override
  public OnFeedbackSentAction get() {
    // A new OnFeedbackSentAction per call, wrapping whatever settings action the provider returns
    // then.
    return newInstance(updateFeedbackSettingsActionProvider.get());
  }

  public static OnFeedbackSentAction_Factory create(
      Provider<UpdateFeedbackSettingsAction> updateFeedbackSettingsActionProvider) {
    return new OnFeedbackSentAction_Factory(updateFeedbackSettingsActionProvider);
  }

  // Constructs the action from an already-resolved dependency, skipping the provider.
  public static OnFeedbackSentAction newInstance(
      UpdateFeedbackSettingsAction updateFeedbackSettingsAction) {
    return new OnFeedbackSentAction(updateFeedbackSettingsAction);
  }
}
