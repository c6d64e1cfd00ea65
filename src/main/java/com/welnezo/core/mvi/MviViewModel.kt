package com.welnezo.core.mvi

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** What the user does on a screen. */
interface ViewEvent

/** What a screen shows. */
interface ViewState

/** A one-off effect of an event, such as navigation. */
interface ViewSideEffect

/**
 * A screen's view model: events in, a state to draw and one-off effects out.
 */
abstract class MviViewModel<E : ViewEvent, S : ViewState, F : ViewSideEffect> : ViewModel() {

    private val _viewState: MutableState<S> by lazy { mutableStateOf(setInitialState()) }
    val viewState: State<S> get() = _viewState

    private val _effect = Channel<F>(Channel.UNLIMITED)
    val effect: Flow<F> = _effect.receiveAsFlow()

    abstract fun setInitialState(): S

    abstract fun handleEvents(event: E)

    fun setEvent(event: E) = handleEvents(event)

    protected fun setState(reducer: S.() -> S) {
        _viewState.value = viewState.value.reducer()
    }

    protected fun setEffect(builder: () -> F) {
        _effect.trySend(builder())
    }
}
