/*
 * Builds the make and model section like the other filter sections, and also listens for the make
 * and model screens' result. When a result arrives under RESULT_KEY, the search it carries is
 * turned into a State through the adapter and handed to onIntention, as if the user had edited the
 * section. create must receive a Fragment as its host, because the listener is registered on that
 * fragment's parent fragment manager.
 */
package com.welnezo.search.ui.components.makemodel

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.business.search.Search
import com.welnezo.core.types.ServiceType
import com.welnezo.propertycomponents.ComponentHost
import com.welnezo.propertycomponents.Intention
import com.welnezo.search.R
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.makemodel.views.makemodelview.component.MakeModelSelectionAdapter
import javax.inject.Inject

/**
 * The search mask's make and model section: the picked makes with their models, each row
 * editable on the make and model screens, whose search comes back as the fragment result
 * [RESULT_KEY].
 */
class MakeModelComponent @Inject constructor(
    adapter: MakeModelAdapter,
    private val viewHolderFactory: MakeModelViewHolder.Factory
) : SearchFilterComponent<MakeModelComponent.State, MakeModelComponent.Config>(adapter, R.layout.make_model_component) {

    /**
     * Each inflated make_model_component view gets a fresh holder from the factory.
     */
    override fun createViewHolder(view: View) = viewHolderFactory.create(view)

    /** The make and model screens' search (the model screen's, else the make screen's) becomes the section's selection. */
    override fun create(
        viewLifecycleOwner: ComponentHost<Search, SearchDialogEvents>,
        configuration: Config,
        onIntention: (State) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        parent: ViewGroup
    ) = super.create(viewLifecycleOwner, configuration, onIntention, showDialog, parent).also {
        // The cast throws ClassCastException unless the host is a Fragment.
        val mask = viewLifecycleOwner as Fragment
        // taken as each screen closes (the mask waits behind them): a make picked for the model screen gives none
        mask.parentFragmentManager.setFragmentResultListener(RESULT_KEY, mask.requireActivity()) { _, result ->
            @Suppress("DEPRECATION")
            (result.getParcelable<Search?>("make_model_search_key_model") ?: result.getParcelable<Search?>("make_model_search_key_make"))
                ?.let { onIntention(adapter.adaptToState(it, configuration)) }
        }
    }

    /**
     * The adapter builds this from a search, including the search the make and model screens
     * return.
     */
    data class State(
        val serviceType: ServiceType,
        val makeModelSelectionState: MakeModelSelectionAdapter.MakeModelSelectionState,
        val initialSearch: Search
    ) : Intention

    data class Config(val makeModelSelectionConfig: MakeModelSelectionAdapter.MakeModelSelectionConfig)

    companion object {
        /**
         * The screens and this listener must use the same key; the bundle carries the model and
         * make searches under keys of their own.
         */
        const val RESULT_KEY = "make_model_search_result_key"
    }
}
