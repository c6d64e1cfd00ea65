/*
 * Adapts a Dagger Provider of one view model type to the ViewModelProvider factory interface.
 */
package com.welnezo.core.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds view models of type [T] from the graph, whatever class the store asks for.
 */
class VmInjectionFactory<T : ViewModel> @Inject constructor(
    private val viewModelProvider: Provider<T>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast is unchecked, so asking for a class other than T fails
     * with a ClassCastException where the result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModelProvider.get() as VM
}
