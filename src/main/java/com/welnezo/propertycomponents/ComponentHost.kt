/*
 * Combines a coroutine scope and lifecycle owner with the shared state flow, a compare-and-set
 * write, a dialog event flow, dialog display and a suspending hook that displays a component.
 */
package com.welnezo.propertycomponents

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the state its components edit, shows their dialogs and hands back the dialogs' events.
 */
interface ComponentHost<State, Event> : CoroutineScope, LifecycleOwner {
    /**
     * compareAndSet fails when another writer changed this state in between, so a write based on a
     * stale read is rejected.
     */
    val state: StateFlow<State>

    /** Stores [new] only if the state is still [old]. */
    fun compareAndSet(old: State, new: State): Boolean

    val dialogState: Flow<Event>

    fun showDialog(create: (Fragment) -> DialogFragment)

    val displayComponent: suspend (Component<State, *, *, Event>) -> Unit
}
