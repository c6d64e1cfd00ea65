/*
 * inputType names at run time the command class that act handles; act returns Unit, so the state
 * is left as it is.
 */
package com.welnezo.core.viewmodels

import kotlin.reflect.KClass

/** Does something outside the state for each command of [inputType]. */
abstract class SideEffect<C : Any, S : Any, I : C> {
    abstract val inputType: KClass<I>

    abstract fun act(input: I)
}
