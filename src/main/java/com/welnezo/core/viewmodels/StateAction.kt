/*
 * The RxJava form: invoke emits, over time, functions that each map the current state S to the
 * next.
 */
package com.welnezo.core.viewmodels

import io.reactivex.Observable
import kotlin.reflect.KClass

/** Turns each command of [inputType] into the changes of the state it makes. */
interface StateAction<C : Any, S : Any, I : C> {
    val inputType: KClass<I>

    fun invoke(input: I): Observable<(S) -> S>
}
