/*
 * Wraps a single-option checkbox adapter built for the given key. It puts the given label as the
 * title on the config and on every state it produces, and passes merging through unchanged. The
 * label is fixed per instance and is supplied with the key through the assisted factory.
 */
package com.welnezo.search.ui.components.vehiclehistory.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionAdapter
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.propertycomponents.ComponentAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The "cars with accidents" checkbox over the usage state ([key]), titled [label].
 */
class AccidentCarsAdapter @AssistedInject constructor(
    @Assisted key: TypeAware.All<String>,
    @Assisted private val label: String,
    singleOptionAdapterFactory: SingleOptionAdapter.Factory
) : ComponentAdapter<Search, SingleOptionCheckbox.State, SingleOptionCheckbox.Config> {

    /**
     * Created once, so configure, adaptToState and merge share the same inner adapter.
     */
    private val adapter = singleOptionAdapterFactory.create(key)

    override suspend fun configure() = adapter.configure().copy(title = label)

    /**
     * The title is set again here, so every state carries the label whatever title the inner
     * adapter gave it.
     */
    override fun adaptToState(external: Search, config: SingleOptionCheckbox.Config) =
        adapter.adaptToState(external, config).copy(title = label)

    override fun merge(external: Search, internal: SingleOptionCheckbox.State, config: SingleOptionCheckbox.Config) =
        adapter.merge(external, internal, config)

    @AssistedFactory
    interface Factory {
        fun create(key: TypeAware.All<String>, label: String): AccidentCarsAdapter
    }
}
