/*
 * Static setters that each write one public field of the instance directly, with no check on the
 * value. The private constructor keeps the class from being instantiated.
 */
package com.welnezo.core.fragment;

import com.squareup.otto.Bus;
import com.welnezo.core.utils.logging.ThrowableReporter;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the base fragment's injected fields; the fragments' own members injectors call these.
 */
public final class AbstractAs24Fragment_MembersInjector {
  private AbstractAs24Fragment_MembersInjector() {
  }

  public static void injectAndroidInjector(AbstractAs24Fragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectEventBus(AbstractAs24Fragment instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectThrowableReporter(AbstractAs24Fragment instance,
      ThrowableReporter throwableReporter) {
    instance.throwableReporter = throwableReporter;
  }
}
