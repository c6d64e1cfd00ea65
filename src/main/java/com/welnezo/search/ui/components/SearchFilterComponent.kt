/*
 * Base for search-mask sections that bridges the host's Search and a section-specific state
 * through a ComponentAdapter. create remembers the host, the config and the view holder. update
 * caches the newest state and forwards it, and a holder created later is brought up to date from
 * that cache. Dialog events and dialogHelper need create to have run first, because host and
 * config are lateinit.
 */
package com.welnezo.search.ui.components

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.extensions.inflate
import com.welnezo.propertycomponents.Component
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.propertycomponents.ComponentHost
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import kotlinx.coroutines.launch

/**
 * A section of the search mask: inflates [layout], lets [createViewHolder] make its view holder
 * and binds it to the host's search.
 */
abstract class SearchFilterComponent<State : Intention, Config : Any>(
    override val adapter: ComponentAdapter<Search, State, Config>,
    @LayoutRes private val layout: Int
) : Component<Search, State, Config, SearchDialogEvents> {

    /**
     * The view type is keyed by the layout resource.
     */
    override val viewType = Component.ViewType(layout)

    private lateinit var host: ComponentHost<Search, SearchDialogEvents>
    private lateinit var config: Config
    /**
     * Null until create runs. Each later create replaces it, so only the newest holder receives
     * updates and events.
     */
    private var holder: ComponentViewHolder<State, Config, SearchDialogEvents>? = null
    /** The latest state, for a view holder made after it arrived. */
    private var lastData: State? = null

    /** Whether [view] is shown by this section before its first state has reached it (its views don't act on the search yet). */
    fun awaitsState(view: View) =
        lastData == null && holder?.componentView?.let { root -> generateSequence(view) { it.parent as? View }.any { it == root } } == true

    /**
     * Subclasses turn the inflated layout into their holder; binding happens afterwards in create.
     */
    protected abstract fun createViewHolder(view: View): ComponentViewHolder<State, Config, SearchDialogEvents>

    override fun create(
        viewLifecycleOwner: ComponentHost<Search, SearchDialogEvents>,
        configuration: Config,
        onIntention: (State) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        parent: ViewGroup
    ): ComponentViewHolder<State, Config, SearchDialogEvents> {
        // Stored before the holder is built, so dialogHelper, handed to bind, can already read the
        // host's state and the config.
        host = viewLifecycleOwner
        config = configuration
        return createViewHolder(parent.inflate(layout)).also {
            holder = it
            it.bind(viewLifecycleOwner, onIntention, showDialog, configuration, ::dialogHelper)
            // Replays the cached state, if any, to a holder made after update already ran.
            lastData?.let(it::update)
        }
    }

    /**
     * Caches the state even when there is no holder yet, so a holder created afterwards starts
     * from it.
     */
    override suspend fun update(data: State) {
        lastData = data
        holder?.update(data)
    }

    /** The event reaches the view holder on the host's (main) thread. */
    override fun dialogEvent(event: SearchDialogEvents, data: State) {
        // Runs in the host's scope. Called before create, it throws, because host is still unset.
        host.launch { holder?.handleDialogEvent(event, data) }
    }

    /** The host's search with a dialog's pending [state] written in, as the section would publish it. */
    fun dialogHelper(state: State): Search = adapter.merge(host.state.value, state, config)
}
