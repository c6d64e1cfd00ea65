/*
 * Shows a vertical list of make/model selection rows inside a ConstraintLayout. The layout is
 * inflated the first time the recycler view is reached, which happens when bind installs a new
 * MakeModelSelectionViewAdapter and a LinearLayoutManager. update filters the incoming states and
 * hands the rows to that adapter. Before bind has run, adapter is null and update does nothing.
 */
package com.welnezo.search.ui.components.makemodel.views.makemodelview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.MakeModelComponent
import com.welnezo.search.ui.components.makemodel.events.MakeModelSelectionEvent
import com.welnezo.search.ui.components.makemodel.views.makemodelview.component.MakeModelSelectionAdapter
import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
internal class MakeModelSelectionView(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {
    /**
     * Inflating with this as the root attaches the layout's children to this view, so the returned
     * parentView is this view itself.
     */
    private val parentViewLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.make_model_selection_view, this)
    }

    /**
     * Reading this inflates the layout first, because it goes through parentView.
     */
    private val recyclerViewLazy = lazy {
        parentView.findViewById<RecyclerView>(R.id.make_model_recyclerview)
    }

    private val parentView by parentViewLazy
    private val recyclerView by recyclerViewLazy
    /**
     * Stays null until bind runs; each later bind replaces it.
     */
    private var adapter: MakeModelSelectionViewAdapter? = null
    private var eventListener: ((MakeModelSelectionEvent) -> Unit)? = null
    fun bind(
        sendEvent: (MakeModelSelectionEvent) -> Unit,
        scope: CoroutineScope,
        config: MakeModelComponent.Config,
        translations: As24Translations,
        onVariantTextChanged: (String) -> Unit,
        throwableReporter: ThrowableReporter
    ) {
        this.eventListener = sendEvent
        // Every bind builds a fresh adapter with empty items, so earlier rows disappear until the
        // next update.
        adapter = MakeModelSelectionViewAdapter(scope, sendEvent, config, translations, onVariantTextChanged, throwableReporter)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    fun update(state: MakeModelSelectionAdapter.MakeModelSelectionState) {
        // Only non-empty make/model states are shown as rows
        adapter?.update {
            // The lambda ignores the adapter's current list and rebuilds the rows from state
            // alone; for example, three states with an empty middle one give two rows.
            state.states
                .filter { it.isNotEmpty() }
                .map { MakeModelAdapterData(it) }
        }
    }
}
