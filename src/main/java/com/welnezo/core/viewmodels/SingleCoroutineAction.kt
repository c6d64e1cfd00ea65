/*
 * Adapts a single suspend reducer to CoroutineAction: act returns a cold flow that calls just and
 * emits its result once per collection.
 */
package com.welnezo.core.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface SingleCoroutineAction<C : Any, S : Any, I : C> : CoroutineAction<C, S, I> {
    override fun act(command: I): Flow<S.() -> S> = flow<S.() -> S> {
        emit(just(command))
    }

    suspend fun just(command: I): S.() -> S
}
