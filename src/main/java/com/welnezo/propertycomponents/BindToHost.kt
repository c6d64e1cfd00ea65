/*
 * Wires a component to its host. Intentions are merged into the host's shared state, and each
 * state change is adapted to view data and pushed to the component. Dialog events are forwarded
 * together with the adapted current state. Both collectors are launched in the host's scope before
 * the view holder is created, and the component is displayed last, on the host's context.
 */
package com.welnezo.propertycomponents

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun <State, Intent : Intention, Data, Effect> Component<State, Intent, Data, Effect>.createAndBindToHost(
    host: ComponentHost<State, Effect>,
    parent: ViewGroup,
    worker: CoroutineDispatcher = Dispatchers.Default
): ComponentViewHolder<Intent, Data, Effect> = with(adapter.configure()) {
    val onIntention: (Intent) -> Unit = { intention: Intent ->
        host.launch(worker) {
            // retry until the merged state is stored without a concurrent change
            while (true) {
                val current = host.state.value
                // Merge may run several times for one intention when the store loses a race, so it
                // should derive the new state only from its arguments.
                val newState = adapter.merge(current, intention, this@with)
                if (host.compareAndSet(current, newState)) break
            }
        }
    }

    // Because flowOn sits after onEach, dialogEvent itself runs on the worker dispatcher.
    host.dialogState
        .onEach { event -> dialogEvent(event, adapter.adaptToState(host.state.value, this@with)) }
        .flowOn(worker)
        .launchIn(host)

    // Adapting and deduplication run on the worker, while update runs in the host's context only
    // when the adapted data differs from the last value.
    host.state
        .map { adapter.adaptToState(it, this@with) }
        .distinctUntilChanged()
        .flowOn(worker)
        .onEach { data -> update(data) }
        .launchIn(host)

    val viewHolder = create(
        viewLifecycleOwner = host,
        configuration = this@with,
        onIntention = onIntention,
        showDialog = host::showDialog,
        parent = parent
    )

    // show the component on the host's own context
    withContext(host.coroutineContext) {
        host.displayComponent.invoke(this@createAndBindToHost)
    }
    viewHolder
}
