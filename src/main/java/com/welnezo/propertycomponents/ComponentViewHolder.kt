/*
 * Views a component. bind wires the scope, change publisher, dialog launcher, config and
 * dialog-to-search mapping once. update redraws for each new state, and handleDialogEvent applies
 * a dialog event with the current internal state.
 */
package com.welnezo.propertycomponents

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import kotlinx.coroutines.CoroutineScope

/**
 * The view of one component: bound once, then updated with each new state.
 */
interface ComponentViewHolder<State, Config, Event> {
    val componentView: View

    fun bind(
        scope: CoroutineScope,
        publishChange: (State) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        config: Config,
        dialogChanges: (State) -> Search
    )

    fun update(state: State)

    fun handleDialogEvent(event: Event, internalState: State)
}
