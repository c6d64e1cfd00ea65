/*
 * Holds one MakeModelSelectionViewItem row for the RecyclerView. It binds the row once, when the
 * holder is created, and then passes each new state on to it.
 */
package com.welnezo.search.ui.components.makemodel.views.makemodelview

import androidx.recyclerview.widget.RecyclerView

import com.welnezo.core.translations.As24Translations
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.search.ui.components.makemodel.MakeModelComponent
import com.welnezo.search.ui.components.makemodel.events.MakeModelSelectionEvent

internal data class SingleMakeModelSelectionViewHolder(
    private val view: MakeModelSelectionViewItem,
    private val sendEvent: (MakeModelSelectionEvent) -> Unit,
    private val config: MakeModelComponent.Config,
    private val translations: As24Translations,
    private val onVariantTextChanged: (String) -> Unit,
    private val throwableReporter: ThrowableReporter
) : RecyclerView.ViewHolder(view) {

    init {
        // Binding in init wires each row once for the holder's whole life. first() throws on an
        // empty configs list, and the cast throws if the first entry is not a
        // SingleMakeModelConfig.
        view.bind(
            sendEvent = sendEvent,
            config = config.makeModelSelectionConfig.configs.first() as SingleMakeModelConfig,
            translations = translations,
            onVariantTextChanged = onVariantTextChanged,
            throwableReporter = throwableReporter
        )
    }

    /**
     * Only the state is passed on; the row reads nothing else from the data.
     */
    fun update(data: MakeModelAdapterData) {
        view.update(data.state)
    }
}
