/*
 * Creates OnFeedbackClosedAction objects that depend on a CommandProcessor typed over
 * ResultListCommand and ResultListState. get() obtains the processor from its provider and passes
 * it to newInstance, which calls the action's constructor. The generic types must match on both
 * the provider and the constructor argument.
 */
package com.welnezo.list.viewmodel.command.actions;

import com.welnezo.core.viewmodels.CommandProcessor;
import com.welnezo.list.viewmodel.ResultListState;
import com.welnezo.list.viewmodel.command.ResultListCommand;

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
public final class OnFeedbackClosedAction_Factory implements Factory<OnFeedbackClosedAction> {
  // Provider of the processor that the action is built around; queried once per get().
  private final Provider<CommandProcessor<ResultListCommand, ResultListState>> commandProcessorProvider;

  public OnFeedbackClosedAction_Factory(
      Provider<CommandProcessor<ResultListCommand, ResultListState>> commandProcessorProvider) {
    this.commandProcessorProvider = commandProcessorProvider;
  }

  @Override
  public OnFeedbackClosedAction get() {
    // Resolves the processor at call time, so construction of the factory never requires one to
    // exist.
    return newInstance(commandProcessorProvider.get());
  }

  public static OnFeedbackClosedAction_Factory create(
      Provider<CommandProcessor<ResultListCommand, ResultListState>> commandProcessorProvider) {
    return new OnFeedbackClosedAction_Factory(commandProcessorProvider);
  }

  // Builds the action directly from an existing processor, without going through the provider.
  public static OnFeedbackClosedAction newInstance(
      CommandProcessor<ResultListCommand, ResultListState> commandProcessor) {
    return new OnFeedbackClosedAction(commandProcessor);
  }
}
