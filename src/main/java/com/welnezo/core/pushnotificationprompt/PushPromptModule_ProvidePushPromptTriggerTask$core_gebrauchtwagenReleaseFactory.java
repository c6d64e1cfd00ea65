/*
 * Supplies an ActivityPermissionTask by passing eight dependencies to PushPromptModule: a
 * dialog-open helper, a throwable reporter, a scheduling strategy, the PushPromptEventHandler,
 * PushPromptPreferences, two opt-in dialog trackers and banner persistence. get() resolves every
 * provider, then calls the static method, which invokes the module and rejects a null result. The
 * handler and preferences are the same types that PushPromptModule's handler and preferences
 * provider methods return. No scope is recorded for this binding, and the class keeps no instance,
 * so each get() produces the task through the module again.
 */
package com.welnezo.core.pushnotificationprompt;

import com.welnezo.core.async.ActivityPermissionTask;
import com.welnezo.core.rx.SchedulingStrategy;
import com.welnezo.core.tracking.pushoptindialog.PushOptInDialogTracker;
import com.welnezo.core.tracking.pushoptindialog.SystemPushOptInDialogTracker;
import com.welnezo.core.utils.DialogOpenHelper;
import com.welnezo.core.utils.logging.ThrowableReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushPromptModule_ProvidePushPromptTriggerTask$core_gebrauchtwagenReleaseFactory implements Factory<ActivityPermissionTask> {
  private final PushPromptModule module;

  /**
   * Helper passed to the module alongside the reporter and scheduling strategy.
   */
  private final Provider<DialogOpenHelper> dialogOpenHelperProvider;

  private final Provider<ThrowableReporter> throwableReporterProvider;

  private final Provider<SchedulingStrategy> schedulingStrategyProvider;

  /**
   * Provider of the event handler; the module receives that handler's current instance on each
   * get().
   */
  private final Provider<PushPromptEventHandler> handlerProvider;

  /**
   * Provider of the preferences object the module receives next to the handler.
   */
  private final Provider<PushPromptPreferences> preferencesProvider;

  /**
   * Tracker for the opt-in dialog; it is a separate type from the system tracker that follows.
   */
  private final Provider<PushOptInDialogTracker> pushOptInDialogTrackerProvider;

  /**
   * System opt-in dialog tracker, also a dependency of the handler's own provider method.
   */
  private final Provider<SystemPushOptInDialogTracker> systemPushOptInDialogTrackerProvider;

  /**
   * Persistence for the opt-in banner, the last dependency handed to the module.
   */
  private final Provider<PushOptInBannerPersistence> bannerPersistenceProvider;

  public PushPromptModule_ProvidePushPromptTriggerTask$core_gebrauchtwagenReleaseFactory(
      PushPromptModule module, Provider<DialogOpenHelper> dialogOpenHelperProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<SchedulingStrategy> schedulingStrategyProvider,
      Provider<PushPromptEventHandler> handlerProvider,
      Provider<PushPromptPreferences> preferencesProvider,
      Provider<PushOptInDialogTracker> pushOptInDialogTrackerProvider,
      Provider<SystemPushOptInDialogTracker> systemPushOptInDialogTrackerProvider,
      Provider<PushOptInBannerPersistence> bannerPersistenceProvider) {
    this.module = module;
    this.dialogOpenHelperProvider = dialogOpenHelperProvider;
    this.throwableReporterProvider = throwableReporterProvider;
    this.schedulingStrategyProvider = schedulingStrategyProvider;
    this.handlerProvider = handlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.pushOptInDialogTrackerProvider = pushOptInDialogTrackerProvider;
    this.systemPushOptInDialogTrackerProvider = systemPushOptInDialogTrackerProvider;
    this.bannerPersistenceProvider = bannerPersistenceProvider;
  }

  @Override
  public ActivityPermissionTask get() {
    // All eight providers are resolved from left to right before the module method runs. A
    // provider that throws therefore stops the task from being built.
    return providePushPromptTriggerTask$core_gebrauchtwagenRelease(module, dialogOpenHelperProvider.get(), throwableReporterProvider.get(), schedulingStrategyProvider.get(), handlerProvider.get(), preferencesProvider.get(), pushOptInDialogTrackerProvider.get(), systemPushOptInDialogTrackerProvider.get(), bannerPersistenceProvider.get());
  }

  public static PushPromptModule_ProvidePushPromptTriggerTask$core_gebrauchtwagenReleaseFactory create(
      PushPromptModule module, Provider<DialogOpenHelper> dialogOpenHelperProvider,
      Provider<ThrowableReporter> throwableReporterProvider,
      Provider<SchedulingStrategy> schedulingStrategyProvider,
      Provider<PushPromptEventHandler> handlerProvider,
      Provider<PushPromptPreferences> preferencesProvider,
      Provider<PushOptInDialogTracker> pushOptInDialogTrackerProvider,
      Provider<SystemPushOptInDialogTracker> systemPushOptInDialogTrackerProvider,
      Provider<PushOptInBannerPersistence> bannerPersistenceProvider) {
    return new PushPromptModule_ProvidePushPromptTriggerTask$core_gebrauchtwagenReleaseFactory(module, dialogOpenHelperProvider, throwableReporterProvider, schedulingStrategyProvider, handlerProvider, preferencesProvider, pushOptInDialogTrackerProvider, systemPushOptInDialogTrackerProvider, bannerPersistenceProvider);
  }

  /**
   * Builds the task directly from resolved dependencies, skipping the providers, and applies the
   * same null check as get().
   */
  public static ActivityPermissionTask providePushPromptTriggerTask$core_gebrauchtwagenRelease(
      PushPromptModule instance, DialogOpenHelper dialogOpenHelper,
      ThrowableReporter throwableReporter, SchedulingStrategy schedulingStrategy,
      PushPromptEventHandler handler, PushPromptPreferences preferences,
      PushOptInDialogTracker pushOptInDialogTracker,
      SystemPushOptInDialogTracker systemPushOptInDialogTracker,
      PushOptInBannerPersistence bannerPersistence) {
    // checkNotNullFromProvides converts a null task from the module into a NullPointerException,
    // so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePushPromptTriggerTask$core_gebrauchtwagenRelease(dialogOpenHelper, throwableReporter, schedulingStrategy, handler, preferences, pushOptInDialogTracker, systemPushOptInDialogTracker, bannerPersistence));
  }
}
