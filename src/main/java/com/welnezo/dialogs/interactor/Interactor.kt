package com.welnezo.dialogs.interactor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Carries a dialog's events to the screen that opened it; kept in that screen's view model store,
 * so events sent while the screen has no view wait for its next collector.
 */
class Interactor<E> : ViewModel() {
    private val events = Channel<E>(Channel.UNLIMITED)

    val eventStream: Flow<E> = events.receiveAsFlow()

    fun send(event: E) {
        events.trySend(event)
    }
}
