/*
 * Dagger Factory that turns one Retrofit into another by passing the value of retrofitProvider to
 * the module's savedSearchRetrofit$purchase_release. The Singleton scope and Named qualifier are
 * recorded only as annotation metadata. This class stores just the module and the Provider and
 * repeats the module call on every get().
 */
package com.welnezo.purchase.verifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PurchaseVerifierModule_SavedSearchRetrofit$purchase_releaseFactory implements Factory<Retrofit> {
  private final PurchaseVerifierModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PurchaseVerifierModule_SavedSearchRetrofit$purchase_releaseFactory(
      PurchaseVerifierModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Retrofit get() {
    return savedSearchRetrofit$purchase_release(module, retrofitProvider.get());
  }

  public static PurchaseVerifierModule_SavedSearchRetrofit$purchase_releaseFactory create(
      PurchaseVerifierModule module, Provider<Retrofit> retrofitProvider) {
    return new PurchaseVerifierModule_SavedSearchRetrofit$purchase_releaseFactory(module, retrofitProvider);
  }

  public static Retrofit savedSearchRetrofit$purchase_release(PurchaseVerifierModule instance,
      Retrofit retrofit) {
    // A null from the module method fails here with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.savedSearchRetrofit$purchase_release(retrofit));
  }
}
