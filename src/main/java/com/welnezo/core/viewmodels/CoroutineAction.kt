/*
 * Each emitted function takes a state S as receiver and returns the next state.
 */
package com.welnezo.core.viewmodels

import kotlinx.coroutines.flow.Flow

/**
 * Turns a command of type [I] into a flow of reducers of the state [S].
 */
interface CoroutineAction<C : Any, S : Any, I : C> {
    fun act(command: I): Flow<S.() -> S>
}
