/*
 * Dagger factory for a ShareLinkBranding. get() resolves an Android Context and passes it with the
 * module to the static provideShareUrlDecorator, which calls BrandModule.
 */
package com.welnezo;

import android.content.Context;

import com.welnezo.utils.ShareLinkBranding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BrandModule_ProvideShareUrlDecoratorFactory implements Factory<ShareLinkBranding> {
  public final BrandModule module;

  public final Provider<Context> contextProvider;

  public BrandModule_ProvideShareUrlDecoratorFactory(BrandModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareLinkBranding get() {
    // The Context provider is asked again on every call, and this factory keeps no instance of its
    // own.
    return provideShareUrlDecorator(module, contextProvider.get());
  }

  public static BrandModule_ProvideShareUrlDecoratorFactory create(BrandModule module,
      Provider<Context> contextProvider) {
    return new BrandModule_ProvideShareUrlDecoratorFactory(module, contextProvider);
  }

  public static ShareLinkBranding provideShareUrlDecorator(BrandModule instance, Context context) {
    // The module's result must be non-null, or checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShareUrlDecorator(context));
  }
}
