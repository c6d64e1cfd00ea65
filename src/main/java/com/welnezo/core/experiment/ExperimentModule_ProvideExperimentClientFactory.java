/*
 * Supplies the ExperimentClient binding. It passes an experiment client, a feature-decision client
 * and a migration toggle to ExperimentModule, which returns the ExperimentClient to use. get()
 * resolves all three providers, then calls the static method, which invokes the module and rejects
 * a null result. The Singleton scope metadata is only recorded here; this class stores nothing, so
 * each get() repeats the whole chain.
 */
package com.welnezo.core.experiment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExperimentModule_ProvideExperimentClientFactory implements Factory<ExperimentClient> {
  private final ExperimentModule module;

  /**
   * Source of the concrete experiment client handed to the module.
   */
  private final Provider<OptimizelyExperimentClient> experimentClientProvider;

  private final Provider<OptimizelyFeatureDecisionClient> featureDecisionClientProvider;

  /**
   * Source of the migration toggle that the module receives with both clients.
   */
  private final Provider<OptimizelyMigrationToggle> migrationToggleProvider;

  public ExperimentModule_ProvideExperimentClientFactory(ExperimentModule module,
      Provider<OptimizelyExperimentClient> experimentClientProvider,
      Provider<OptimizelyFeatureDecisionClient> featureDecisionClientProvider,
      Provider<OptimizelyMigrationToggle> migrationToggleProvider) {
    this.module = module;
    this.experimentClientProvider = experimentClientProvider;
    this.featureDecisionClientProvider = featureDecisionClientProvider;
    this.migrationToggleProvider = migrationToggleProvider;
  }

  @Override
  public ExperimentClient get() {
    // The three providers are resolved in argument order, all before the module runs, whatever the
    // module then does with them.
    return provideExperimentClient(module, experimentClientProvider.get(), featureDecisionClientProvider.get(), migrationToggleProvider.get());
  }

  public static ExperimentModule_ProvideExperimentClientFactory create(ExperimentModule module,
      Provider<OptimizelyExperimentClient> experimentClientProvider,
      Provider<OptimizelyFeatureDecisionClient> featureDecisionClientProvider,
      Provider<OptimizelyMigrationToggle> migrationToggleProvider) {
    return new ExperimentModule_ProvideExperimentClientFactory(module, experimentClientProvider, featureDecisionClientProvider, migrationToggleProvider);
  }

  public static ExperimentClient provideExperimentClient(ExperimentModule instance,
      OptimizelyExperimentClient experimentClient,
      OptimizelyFeatureDecisionClient featureDecisionClient,
      OptimizelyMigrationToggle migrationToggle) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentClient(experimentClient, featureDecisionClient, migrationToggle));
  }
}
