/*
 * Generates the dagger-android subcomponent that fills the fragment's @Inject fields.
 */
package com.welnezo.utils

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Lets dagger-android inject [SellingPartnershipFragment].
 */
@Module
abstract class SellingPartnershipFragmentBindingsModule {

    @ContributesAndroidInjector
    abstract fun contributeSellingPartnershipFragment(): SellingPartnershipFragment
}
