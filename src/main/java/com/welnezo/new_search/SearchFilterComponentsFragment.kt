/*
 * Hosts the search filter screens in a fragment by returning a ComposeView that renders
 * SearchFilterComponentsScaffold with the injected dependencies and two view models. The view
 * models are created lazily from the injected factories, so injection must happen before the
 * content first composes. Back presses go to the destination manager unless the current
 * destination is the components screen itself. A drawer-open effect from the top app bar is
 * collected for each created view.
 */
package com.welnezo.new_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.fragment.CustomBackPress
import com.welnezo.core.fragment.viewLifecycleScope
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.new_search.navigation.SearchFilterDestination
import com.welnezo.new_search.navigation.SearchFilterDestinationManager
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarContract
import com.welnezo.new_search.ui.components.topappbar.viewmodel.SearchTopAppBarViewModel
import com.welnezo.new_search.ui.screens.searchfilters.SearchFilterComponentsScaffold
import com.welnezo.new_search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchFilterComponentsFragment : AbstractAs24Fragment(), CustomBackPress {

    companion object {
        operator fun invoke(): SearchFilterComponentsFragment = SearchFilterComponentsFragment()
    }

    @Inject
    internal lateinit var dependencies: SearchFilterComponentsDependencies

    @Inject
    internal lateinit var topAppBarVMFactory: VmInjectionFactory<SearchTopAppBarViewModel>

    @Inject
    internal lateinit var vmFactory: VmInjectionFactory<SearchFilterComponentsViewModel>

    /**
     * The factory is read only on first access, and the instance is scoped to this fragment.
     */
    private val searchFilterViewModel: SearchFilterComponentsViewModel by viewModels(
        factoryProducer = { vmFactory }
    )

    private val topAppBarViewModel: SearchTopAppBarViewModel by viewModels(
        factoryProducer = { topAppBarVMFactory }
    )

    /**
     * Opens the left hand drawer when the top app bar emits [SearchTopAppBarContract.Effect.ShowDrawer].
     */
    private fun observeEffects() {
        topAppBarViewModel.effect
            .onEach { effect ->
                when (effect) {
                    is SearchTopAppBarContract.Effect.ShowDrawer -> {
                        ((context as? AbstractAs24Fragment.FragmentListener))?.openLeftHandDrawer()
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleScope)
    }

    override fun onBackPressed(): CustomBackPress.BackPressState {
        // Example: on the components screen, NOT_HANDLED leaves the back action to the host. On
        // any other destination the manager receives BackPressed and the press is consumed.
        return if (dependencies.destinationProvider.destinationFlow.value == SearchFilterDestination.SearchFilterComponentsScreenDestination) {
            CustomBackPress.BackPressState.NOT_HANDLED
        } else {
            dependencies.destinationProvider.processEvent(SearchFilterDestinationManager.DestinationEvent.BackPressed)
            CustomBackPress.BackPressState.HANDLED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to
            // window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            observeEffects()
            setContent {
                SearchFilterComponentsScaffold(
                    dependencies = dependencies,
                    viewModel = searchFilterViewModel,
                    topAppBarViewModel = topAppBarViewModel,
                )
            }
        }
    }

    /**
     * Requests no fragment toolbar; the top bar's state comes from topAppBarViewModel, which is
     * passed to the scaffold.
     */
    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.Builder().noToolbar().build()
}
