package com.welnezo.dialogs.interactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the [Interactor] for events of type [E].
 */
class DialogInteractorFactory<E> : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = Interactor<E>() as T
}
