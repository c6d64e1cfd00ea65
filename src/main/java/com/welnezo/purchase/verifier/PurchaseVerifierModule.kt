/*
 * Supplies the verifier client to Dagger: the app's Retrofit is copied with a release- or
 * non-release base address, and that copy creates the singleton VerifierService.
 */
package com.welnezo.purchase.verifier

import com.welnezo.core.utils.CommonHelper
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class PurchaseVerifierModule {

    @Provides
    @Singleton
    @JvmName("provideVerifierService\$purchase_release")
    internal fun provideVerifierService(@Named("purchase-verifier") retrofit: Retrofit): VerifierService =
        retrofit.create(VerifierService::class.java)

    /**
     * The name qualifier keeps this copy apart from the unqualified Retrofit it is built from,
     * which stays unchanged.
     */
    @Provides
    @Singleton
    @Named("purchase-verifier")
    @JvmName("savedSearchRetrofit\$purchase_release")
    internal fun savedSearchRetrofit(retrofit: Retrofit): Retrofit =
        retrofit
            .newBuilder()
            .baseUrl(
                if (CommonHelper.isRelease()) "https://verifier-prod.example/prod/" else "https://verifier-dev.example/dev/"
            )
            .build()
}
