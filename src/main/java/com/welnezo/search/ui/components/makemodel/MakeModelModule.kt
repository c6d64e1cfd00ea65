/*
 * Dagger bindings that expose each make-model implementation under its interface, so consumers
 * inject the interface while Dagger must be able to construct each Impl argument on its own. Every
 * provider returns its argument unchanged and adds no scope or setup.
 */
package com.welnezo.search.ui.components.makemodel

import com.welnezo.search.ui.components.makemodel.makescreen.screen.MakeOptionsUseCase
import com.welnezo.search.ui.components.makemodel.makescreen.screen.MakeOptionsUseCaseImpl
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelOptionsUseCase
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelOptionsUseCaseImpl
import com.welnezo.search.ui.components.makemodel.modelscreen.SearchBrandSelectionUpdater
import com.welnezo.search.ui.components.makemodel.modelscreen.SearchBrandSelectionUpdaterImpl
import com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelResultCountUseCase
import com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelResultCountUseCaseImpl
import com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigator
import com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigatorImpl
import dagger.Module
import dagger.Provides

@Module
class MakeModelModule {

    /**
     * MakeModelTrackingImpl takes an EventDispatcher through its constructor, so that dependency
     * must be bound elsewhere in the same Dagger graph.
     */
    @Provides
    internal fun provideMakeModelTracking(impl: MakeModelTrackingImpl): MakeModelTracking = impl

    @Provides
    internal fun providesMakeModelNavigator(navigator: MakeModelNavigatorImpl): MakeModelNavigator =
        navigator

    @Provides
    internal fun providesMakeOptionsUseCase(impl: MakeOptionsUseCaseImpl): MakeOptionsUseCase =
        impl

    @Provides
    internal fun providesModelOptionsUseCase(impl: ModelOptionsUseCaseImpl): ModelOptionsUseCase =
        impl

    @Provides
    internal fun providesModelResultCountUseCase(impl: ModelResultCountUseCaseImpl): ModelResultCountUseCase =
        impl

    /**
     * Without these bindings, requests for the interfaces could not be satisfied, because Dagger
     * cannot choose an implementation for an interface by itself.
     */
    @Provides
    internal fun providesSearchBrandSelectionUpdater(impl: SearchBrandSelectionUpdaterImpl): SearchBrandSelectionUpdater = impl

}
