/*
 * Feeds make/model rows into a RecyclerView through a MutableStateFlow. update computes a new list
 * and sets it on the flow. A collector launched in the given scope copies each non-null value into
 * items and redraws the whole list. The list therefore changes only when the scope runs the
 * collector, not at the moment update is called. Every row is a SingleMakeModelSelectionViewHolder
 * wrapping a MakeModelSelectionViewItem.
 */
package com.welnezo.search.ui.components.makemodel.views.makemodelview

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.search.ui.components.makemodel.MakeModelComponent
import com.welnezo.search.ui.components.makemodel.events.MakeModelSelectionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@StabilityInferred(parameters = 0)
internal class MakeModelSelectionViewAdapter(
    scope: CoroutineScope,
    private val eventHandler: (MakeModelSelectionEvent) -> Unit,
    private val config: MakeModelComponent.Config,
    private val translations: As24Translations,
    private val variantTextChangedListener: (String) -> Unit,
    private val throwableReporter: ThrowableReporter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; only the collector assigns it.
     */
    private var items = emptyList<MakeModelAdapterData>()

    // Starts as null so nothing is rendered until the first update
    private val stateFlow = MutableStateFlow<List<MakeModelAdapterData>?>(null)

    init {
        // StateFlow skips a value equal to the current one, so setting an equal list again
        // triggers no redraw.
        stateFlow.filterNotNull().onEach {
            items = it
            notifyDataSetChanged()
        }.launchIn(scope)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        // onCreateViewHolder only creates this holder type, so the check passes for every row
        // here.
        if (holder is SingleMakeModelSelectionViewHolder) {
            holder.update(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item = MakeModelSelectionViewItem(parent.context)
        return SingleMakeModelSelectionViewHolder(item, eventHandler, config, translations, variantTextChangedListener, throwableReporter)
    }

    fun update(update: (List<MakeModelAdapterData>) -> List<MakeModelAdapterData>) {
        // The function receives items, which can lag behind a value still waiting in stateFlow if
        // the collector has not yet run.
        stateFlow.value = update(items)
    }
}
