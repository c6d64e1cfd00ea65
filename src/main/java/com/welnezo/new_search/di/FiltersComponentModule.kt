/*
 * Contributes filter components into a Dagger multibound set of FilterComponent, with one new
 * instance per provider, so code injecting the set receives every contributed component without
 * naming concrete types.
 */
package com.welnezo.new_search.di

import com.welnezo.new_search.ui.components.FilterComponent
import com.welnezo.new_search.ui.screens.sellertype.SellerTypeFilterComponent
import com.welnezo.new_search.ui.screens.showcase.ShowcaseComponent
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class FiltersComponentModule {

    @IntoSet
    @Provides
    fun provideSellerTypeFilterComponent(): FilterComponent =
        SellerTypeFilterComponent()

    @IntoSet
    @Provides
    fun provideShowcaseComponent(): FilterComponent =
        ShowcaseComponent()
}
