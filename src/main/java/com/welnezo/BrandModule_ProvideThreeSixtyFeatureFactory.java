/*
 * Dagger factory for a ThreeSixtyFeature that needs no dependencies besides the module.
 */
package com.welnezo;

import com.welnezo.core.car360.ThreeSixtyFeature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandModule_ProvideThreeSixtyFeatureFactory implements Factory<ThreeSixtyFeature> {
  public final BrandModule module;

  public BrandModule_ProvideThreeSixtyFeatureFactory(BrandModule module) {
    this.module = module;
  }

  @Override
  public ThreeSixtyFeature get() {
    // Every call runs the module method again, so whether callers share one instance depends on
    // that method.
    return provideThreeSixtyFeature(module);
  }

  public static BrandModule_ProvideThreeSixtyFeatureFactory create(BrandModule module) {
    return new BrandModule_ProvideThreeSixtyFeatureFactory(module);
  }

  public static ThreeSixtyFeature provideThreeSixtyFeature(BrandModule instance) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideThreeSixtyFeature());
  }
}
