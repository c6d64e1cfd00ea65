/*
 * invoke may suspend before it returns a flow of state mappers; singleMutation wraps a single
 * mapper in a one-item flow, the shortcut for actions that change the state just once.
 */
package com.welnezo.core.viewmodels.suspending

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Turns a command of [inputType] into the mutations of the state [S] it causes.
 */
interface SuspendingStateAction<I : Any, S> {
    val inputType: KClass<I>

    suspend operator fun invoke(input: I): Flow<(S) -> S>

    /** One mutation of the state. */
    fun singleMutation(mutation: (S) -> S): Flow<(S) -> S> = flowOf(mutation)
}
