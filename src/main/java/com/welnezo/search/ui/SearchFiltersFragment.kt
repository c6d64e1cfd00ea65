/*
 * Hosts the search sections in a RecyclerView and owns the one search they all read and write. The
 * search lives in a MutableStateFlow exposed as state. Sections publish changes through
 * compareAndSet, so a write based on an outdated search is refused rather than overwriting a newer
 * one. Dialog events come from an interactor kept in the view-model store and are shared eagerly
 * with every section. Choosing another vehicle tab replaces the search with an empty one of that
 * type.
 */
package com.welnezo.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.search.Search
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.types.ServiceType
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.dialogs.interactor.DialogInteractorFactory
import com.welnezo.dialogs.interactor.DialogInteractorLazy
import com.welnezo.dialogs.interactor.Interactor
import com.welnezo.propertycomponents.Component
import com.welnezo.propertycomponents.ComponentHost
import com.welnezo.propertycomponents.ComponentListAdapter
import com.welnezo.search.R
import com.welnezo.search.types.SearchTabItem
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.servicetypeswitch.ServiceTypeSwitch
import com.welnezo.search.utils.SearchParameterHelper
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn

/**
 * The classic search mask: the vehicle-type tabs over the list of search sections. It holds the
 * search; each section writes its change back into it.
 */
class SearchFiltersFragment : AbstractAs24Fragment(), ComponentHost<Search, SearchDialogEvents>,
    ServiceTypeSwitch.ServiceSwitchListener {

    /** The sections, in the order shown. */
    @Inject lateinit var components: List<Component<Search, *, *, SearchDialogEvents>>

    /**
     * Field-injected: reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dialogOpenHelper: DialogOpenHelper

    @Inject lateinit var serviceTypeItems: ServiceTypeItems

    @Inject lateinit var searchParameterHelper: SearchParameterHelper

    /**
     * Starts as an empty car search, the type the tabs are bound to at first.
     */
    private val search = MutableStateFlow(Search(ServiceType.CAR, emptyMap()))

    /**
     * Both lambdas defer their work until first access, since a fragment's viewModelStore can't be
     * read before it is attached. The interactor is kept there under the events class's simple
     * name.
     */
    private val dialogInteractor: Interactor<SearchDialogEvents> by DialogInteractorLazy(
        Interactor::class, SearchDialogEvents::class.simpleName!!, { viewModelStore },
        { DialogInteractorFactory<SearchDialogEvents>() }
    )

    /** Every section sees every dialog event; each picks its own. */
    override val dialogState: SharedFlow<SearchDialogEvents> by lazy {
        // Collection starts as soon as this lazy is first read and runs until the lifecycle scope
        // ends. With no replay, a section that subscribes late misses earlier events.
        dialogInteractor.eventStream.shareIn(lifecycleScope, SharingStarted.Eagerly)
    }

    /**
     * A read-only view of the same flow; writes go through compareAndSet or the tab switch.
     */
    override val state: StateFlow<Search> get() = search

    /**
     * Coroutines the sections launch through the host run in the fragment's lifecycle scope and
     * are cancelled with it.
     */
    override val coroutineContext: CoroutineContext get() = lifecycleScope.coroutineContext

    /**
     * Does nothing with the component it is given.
     */
    override val displayComponent: suspend (Component<Search, *, *, SearchDialogEvents>) -> Unit = {}

    /**
     * Succeeds only when the current search still equals the old value, so a section working from
     * an outdated search doesn't replace a newer one.
     */
    override fun compareAndSet(old: Search, new: Search): Boolean = search.compareAndSet(old, new)

    override fun showDialog(create: (Fragment) -> DialogFragment) =
        DialogBuilder.openDialog(this, dialogOpenHelper, create)

    /**
     * Only inflates; the views are wired in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tabs get the current search's type, one item per entry of ServiceTypeItems in that
        // order. Every tab shares the same icon and uses its translated title as description, and
        // this fragment receives the switch callbacks.
        view.findViewById<ServiceTypeSwitch>(R.id.search_service_type_switch).bind(
            search.value.serviceType,
            serviceTypeItems.items.map { SearchTabItem(R.drawable.ic_search_service_type, getString(it.titleRes)) },
            this
        )
        view.findViewById<RecyclerView>(R.id.search_filters_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter gets this fragment as host, and the injected sections in their injected
            // order.
            adapter = ComponentListAdapter(this@SearchFiltersFragment).also { it.update(components) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the parameter helper writes to the bundle; the search flow itself is not put into
        // it.
        searchParameterHelper.saveState(outState)
    }

    /** Another vehicle type starts its own search. */
    override fun onServiceSwitchChanged(serviceType: ServiceType) {
        // Assigns directly instead of using compareAndSet, so options of the previous type are
        // dropped. A section's pending write based on the old search then fails its comparison.
        search.value = Search(serviceType, emptyMap())
    }

    /**
     * Nothing is needed when the switch sets up a type.
     */
    override fun onServiceSetup(serviceType: ServiceType) = Unit
}
