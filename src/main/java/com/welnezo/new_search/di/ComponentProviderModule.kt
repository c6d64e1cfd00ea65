/*
 * Binds the implementation that lists summarized filter components to its interface.
 */
package com.welnezo.new_search.di

import com.welnezo.new_search.ui.componentprovider.SummarizedFilterComponentsProvider
import com.welnezo.new_search.ui.componentprovider.SummarizedFilterComponentsProviderImpl
import dagger.Module
import dagger.Provides

/** Binds what lists the filter components. */
@Module
class ComponentProviderModule {
    /**
     * Injected code receives the implementation through the interface, so it can be swapped here
     * alone.
     */
    @Provides
    fun provideSummarizedFilterComponentsProvider(impl: SummarizedFilterComponentsProviderImpl): SummarizedFilterComponentsProvider =
        impl
}
