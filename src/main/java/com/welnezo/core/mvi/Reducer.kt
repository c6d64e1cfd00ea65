/*
 * Contract for suspending one-step conversions from an input to an output.
 */
package com.welnezo.core.mvi

/** Turns an input into what a screen or the next layer needs. */
interface Reducer<I, O> {
    suspend fun reduce(input: I): O
}
