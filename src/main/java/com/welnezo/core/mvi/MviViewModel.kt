/*
 * Base view model for a one-way screen loop. The screen passes events in through setEvent, and the
 * subclass's handleEvents replaces the state with setState or queues one-off effects with
 * setEffect. Compose reads viewState, which recomposes on each replacement.
 */
package com.welnezo.core.mvi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** What the user did on a screen. */
interface ViewEvent

/** What a screen shows. */
interface ViewState

/** A one-off thing a screen does, such as navigating. */
interface ViewSideEffect

/**
 * A view model that takes [Event]s, holds a [UiState] for Compose and sends one-off [Effect]s.
 */
abstract class MviViewModel<Event : ViewEvent, UiState : ViewState, Effect : ViewSideEffect> : ViewModel() {

    abstract fun setInitialState(): UiState

    abstract fun handleEvents(event: Event)

    /**
     * Lazy, so setInitialState, a subclass override, runs on first read rather than in this base
     * constructor before subclass fields exist.
     */
    private val mutableViewState: MutableState<UiState> by lazy { mutableStateOf(setInitialState()) }
    val viewState: State<UiState> get() = mutableViewState

    private val effectChannel = Channel<Effect>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each effect to one collector only, and an effect waits in the unlimited
     * buffer until someone collects.
     */
    val effect: Flow<Effect> = effectChannel.receiveAsFlow()

    fun setEvent(event: Event) = handleEvents(event)

    protected fun setState(reducer: UiState.() -> UiState) {
        mutableViewState.value = mutableViewState.value.reducer()
    }

    protected fun setEffect(builder: () -> Effect) {
        effectChannel.trySend(builder())
    }
}
