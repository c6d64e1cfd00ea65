/*
 * processStateful takes inputType as the runtime class of I, because a generic type parameter is
 * erased at run time.
 */
package com.welnezo.core.viewmodels

/**
 * Takes the commands of a screen of state [S]: [process] runs one, [processStateful] builds one
 * from the current state (none when the selector gives null).
 */
interface CommandProcessor<C : Any, S : Any> {
    fun process(command: C)

    suspend fun <I : C> processStateful(selector: (S) -> I?, inputType: Class<I>)
}
