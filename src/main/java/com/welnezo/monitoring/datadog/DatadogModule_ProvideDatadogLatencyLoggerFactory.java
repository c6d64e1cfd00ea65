/*
 * Exposes a DatadogLatencyLogger as the general LatencyLogger type by passing it through the
 * module's provideDatadogLatencyLogger method. The concrete logger comes from its own provider on
 * each get call. The module instance is fixed when the factory is built, and whatever the module
 * returns is checked for null before it is handed out.
 */
package com.welnezo.monitoring.datadog;

import com.welnezo.monitoring.latency.LatencyLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DatadogModule_ProvideDatadogLatencyLoggerFactory implements Factory<LatencyLogger> {
  /**
   * The module's method decides which LatencyLogger object is returned.
   */
  private final DatadogModule module;

  private final Provider<DatadogLatencyLogger> latencyLoggerProvider;

  public DatadogModule_ProvideDatadogLatencyLoggerFactory(DatadogModule module,
      Provider<DatadogLatencyLogger> latencyLoggerProvider) {
    this.module = module;
    this.latencyLoggerProvider = latencyLoggerProvider;
  }

  @Override
  public LatencyLogger get() {
    return provideDatadogLatencyLogger(module, latencyLoggerProvider.get());
  }

  public static DatadogModule_ProvideDatadogLatencyLoggerFactory create(
      DatadogModule module, Provider<DatadogLatencyLogger> latencyLoggerProvider) {
    return new DatadogModule_ProvideDatadogLatencyLoggerFactory(module, latencyLoggerProvider);
  }

  public static LatencyLogger provideDatadogLatencyLogger(DatadogModule instance,
      DatadogLatencyLogger latencyLogger) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing binding fails here rather than later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideDatadogLatencyLogger(latencyLogger));
  }
}
