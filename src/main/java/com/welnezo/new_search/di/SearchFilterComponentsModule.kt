/*
 * Binds the search filter flow's destination manager, use cases and options provider for Dagger,
 * and also pulls in the filter component set and the component provider modules. Bindings marked
 * with the fragment scope resolve to one instance per scoped component, so every consumer within
 * that scope shares the same state objects.
 */
package com.welnezo.new_search.di

import com.welnezo.core.dagger.FragmentScope
import com.welnezo.new_search.navigation.SearchFilterDestinationManager
import com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCase
import com.welnezo.new_search.usecase.ExpandedCollapsedStateUseCaseImpl
import com.welnezo.new_search.usecase.SearchStateUseCase
import com.welnezo.new_search.usecase.SearchStateUseCaseImpl
import com.welnezo.new_search.usecase.ServiceTypeStateUseCase
import com.welnezo.new_search.usecase.ServiceTypeStateUseCaseImpl
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProvider
import com.welnezo.new_search.usecase.VehicleSearchParameterOptionsProviderImpl
import dagger.Module
import dagger.Provides

@Module(includes = [FiltersComponentModule::class, ComponentProviderModule::class])
class SearchFilterComponentsModule {

    @FragmentScope
    @Provides
    @JvmName("provideSearchFilterDestinationManager\$search_gebrauchtwagenRelease")
    internal fun provideSearchFilterDestinationManager(): SearchFilterDestinationManager =
        SearchFilterDestinationManager()

    @FragmentScope
    @Provides
    @JvmName("provideExpandedCollapsedStateUseCase\$search_gebrauchtwagenRelease")
    internal fun provideExpandedCollapsedStateUseCase(impl: ExpandedCollapsedStateUseCaseImpl): ExpandedCollapsedStateUseCase =
        impl

    @FragmentScope
    @Provides
    @JvmName("provideSearchStateUseCase\$search_gebrauchtwagenRelease")
    internal fun provideSearchStateUseCase(impl: SearchStateUseCaseImpl): SearchStateUseCase =
        impl

    @FragmentScope
    @Provides
    @JvmName("provideServiceTypeStateUseCase\$search_gebrauchtwagenRelease")
    internal fun provideServiceTypeStateUseCase(impl: ServiceTypeStateUseCaseImpl): ServiceTypeStateUseCase =
        impl

    /**
     * This binding has no scope annotation, so each injection of the provider gets a fresh
     * implementation instead of a shared one.
     */
    @Provides
    @JvmName("provideVehicleSearchParameterOptionsProvider\$search_gebrauchtwagenRelease")
    internal fun provideVehicleSearchParameterOptionsProvider(impl: VehicleSearchParameterOptionsProviderImpl): VehicleSearchParameterOptionsProvider =
        impl
}
