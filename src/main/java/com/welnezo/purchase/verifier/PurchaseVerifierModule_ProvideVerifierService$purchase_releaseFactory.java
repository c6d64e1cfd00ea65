/*
 * Dagger Factory that obtains VerifierService by calling provideVerifierService$purchase_release
 * on a PurchaseVerifierModule with a Retrofit taken from retrofitProvider. The annotations record
 * a Singleton scope and a Named qualifier. get() itself keeps nothing, so it calls the module
 * method each time it runs.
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
public final class PurchaseVerifierModule_ProvideVerifierService$purchase_releaseFactory implements Factory<VerifierService> {
  private final PurchaseVerifierModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PurchaseVerifierModule_ProvideVerifierService$purchase_releaseFactory(
      PurchaseVerifierModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VerifierService get() {
    return provideVerifierService$purchase_release(module, retrofitProvider.get());
  }

  public static PurchaseVerifierModule_ProvideVerifierService$purchase_releaseFactory create(
      PurchaseVerifierModule module, Provider<Retrofit> retrofitProvider) {
    return new PurchaseVerifierModule_ProvideVerifierService$purchase_releaseFactory(module, retrofitProvider);
  }

  public static VerifierService provideVerifierService$purchase_release(
      PurchaseVerifierModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null VerifierService is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideVerifierService$purchase_release(retrofit));
  }
}
