/*
 * Shows a search's results in a vertical RecyclerView fed by ResultListViewModel. newInstance puts
 * the search, title and origin screen into the arguments. onViewCreated starts the view model with
 * them, wires an adapter built for that view model, and asks for the next page whenever the list
 * is scrolled to its bottom. Each emitted state replaces the adapter's content until onDestroyView
 * disposes that subscription and detaches the adapter.
 */
package com.welnezo.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.search.Search
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.list.adapter.ResultListAdapter
import com.welnezo.list.viewmodel.ResultListViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/** The result list of a search: its listings and cards, page after page as it is scrolled. */
class ResultListFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var vmFactory: VmInjectionFactory<ResultListViewModel>

    @Inject
    lateinit var adapterFactory: ResultListAdapter.Factory

    /**
     * Scoped to this fragment and created through the injected factory, so it must not be read
     * before injection has set vmFactory.
     */
    private val viewModel: ResultListViewModel by viewModels(factoryProducer = ::vmFactory)
    private var subscription: Disposable? = null
    // Read from the arguments, so a fragment the system recreates still has them.
    private val search get() = arguments?.getParcelable<Search>(KEY_SEARCH)
    private val title get() = arguments?.getString(KEY_TITLE)
    private val fromScreen get() = arguments?.getString(KEY_FROM_SCREEN)?.let(::FromScreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_result_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack. With no search
        // argument the view model is not started.
        search?.let { viewModel.start(it, fromScreen!!) }
        val adapter = adapterFactory.create(viewModel)
        val list = view.findViewById<RecyclerView>(R.id.result_list_recycler_view)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) stays false while the last row is fully shown, so several
                // scroll events at the bottom can call loadNextPage in a row.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
            }
        })
        // No observeOn is applied here, so submit runs on whichever thread the state stream emits
        // on.
        subscription = viewModel.state.subscribe { adapter.submit(it.content) }
    }

    override fun onDestroyView() {
        // Disposed first, so no later state is submitted to the adapter of a view that is going
        // away.
        subscription?.dispose()
        // The rows are recycled, so their favourite stars stop listening.
        requireView().findViewById<RecyclerView>(R.id.result_list_recycler_view).adapter = null
        super.onDestroyView()
    }

    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withTitle(R.id.toolbar_title, title)
        withTopLeftBackArrowIcon()
    }

    companion object {
        private const val KEY_SEARCH = "search"
        private const val KEY_TITLE = "title"
        private const val KEY_FROM_SCREEN = "from_screen"

        /**
         * fromScreen is stored as its string value and rebuilt through FromScreen's constructor on
         * each read.
         */
        fun newInstance(search: Search, title: String, fromScreen: FromScreen) = ResultListFragment().apply {
            arguments = bundleOf(KEY_SEARCH to search, KEY_TITLE to title, KEY_FROM_SCREEN to fromScreen.value)
        }
    }
}
