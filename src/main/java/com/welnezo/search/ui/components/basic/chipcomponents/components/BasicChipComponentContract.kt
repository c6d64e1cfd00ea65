/*
 * Sets the contract every basic data chip group meets, so that BasicDataChipComponent can forward
 * binding, updates, visibility changes and dialog events to all of them alike.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.components

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.search.ui.components.basic.BasicDataComponent.BasicDataState
import com.welnezo.search.ui.components.basic.SearchDialogEvents.BasicDataDialogEvents
import com.welnezo.search.ui.components.basic.chipcomponents.ChipGroupConfigurations
import kotlinx.coroutines.CoroutineScope

/** One chip group of basic data, bound to its view in the section. */
interface BasicChipComponent {
    /**
     * showDialog uses a Fragment receiver, but Kotlin treats that type as interchangeable with the
     * plain-parameter function type the section passes in.
     */
    fun bind(
        parentView: View,
        configuration: ChipGroupConfigurations,
        publishChange: (BasicDataState) -> Unit,
        showDialog: (Fragment.() -> DialogFragment) -> Unit,
        scope: CoroutineScope,
        dialogChanges: (BasicDataState) -> Search
    )

    /**
     * This is called with every basic data dialog event, not only this group's events. internal is
     * the section's current state.
     */
    fun handleDialogEvent(event: BasicDataDialogEvents, internal: BasicDataState)

    fun toggleVisibility(expanded: Boolean, state: BasicDataState)

    fun update(parentState: BasicDataState, expanded: Boolean)
}
