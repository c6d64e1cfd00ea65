/*
 * Creates ClientFlavorProviderImpl objects for Dagger; the class has no dependencies, so one
 * shared factory serves every caller.
 */
package com.welnezo.core.utils.brand;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientFlavorProviderImpl_Factory implements Factory<ClientFlavorProviderImpl> {
  @Override
  public ClientFlavorProviderImpl get() {
    // get builds a new ClientFlavorProviderImpl each time, even though the factory itself is
    // shared.
    return newInstance();
  }

  public static ClientFlavorProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientFlavorProviderImpl newInstance() {
    return new ClientFlavorProviderImpl();
  }

  // The JVM initialises this holder class only when INSTANCE is first read in create, so the
  // shared factory is created lazily and only once.
  private static final class InstanceHolder {
    private static final ClientFlavorProviderImpl_Factory INSTANCE = new ClientFlavorProviderImpl_Factory();
  }
}
