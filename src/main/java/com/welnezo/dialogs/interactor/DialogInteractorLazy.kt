package com.welnezo.dialogs.interactor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * The [Interactor] kept under [key] in the store [storeProducer] gives, fetched on first use.
 */
class DialogInteractorLazy<E>(
    private val interactorClass: KClass<out Interactor<*>>,
    private val key: String,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> DialogInteractorFactory<E>
) : Lazy<Interactor<E>> {
    private var cached: Interactor<E>? = null

    @Suppress("UNCHECKED_CAST")
    override val value: Interactor<E>
        get() = cached ?: (ViewModelProvider(storeProducer(), factoryProducer())[key, interactorClass.java] as Interactor<E>)
            .also { cached = it }

    override fun isInitialized() = cached != null
}
