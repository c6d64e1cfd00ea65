/*
 * Produces DatadogLatencyLogger objects by taking a DatadogLogger from a provider and wrapping it
 * in a new latency logger.
 */
package com.welnezo.monitoring.datadog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DatadogLatencyLogger_Factory implements Factory<DatadogLatencyLogger> {
  private final Provider<DatadogLogger> loggerProvider;

  public DatadogLatencyLogger_Factory(Provider<DatadogLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DatadogLatencyLogger get() {
    // The logger is requested anew on each call, so this factory adds no caching of its own.
    return newInstance(loggerProvider.get());
  }

  public static DatadogLatencyLogger_Factory create(Provider<DatadogLogger> loggerProvider) {
    return new DatadogLatencyLogger_Factory(loggerProvider);
  }

  /**
   * Used by get, and by any caller that already holds a DatadogLogger.
   */
  public static DatadogLatencyLogger newInstance(DatadogLogger logger) {
    return new DatadogLatencyLogger(logger);
  }
}
