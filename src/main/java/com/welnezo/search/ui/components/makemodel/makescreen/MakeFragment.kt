/*
 * Hosts the make picker as a Compose screen inside a fragment. The fragment reads an optional
 * MakeSelectionState from its arguments and binds the view model with that state's service type,
 * key and search, falling back to CAR defaults. It then renders MakeScreen with a top bar whose
 * close action navigates back and records the click. When its view is destroyed, it clears the
 * label filter and publishes the view model's selected search as a fragment result for the caller.
 * Analytics masking and bottom bar visibility follow the lifecycle callbacks.
 */
package com.welnezo.search.ui.components.makemodel.makescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.welnezo.contentsquare.api.ContentsquareAnalytics
import com.welnezo.core.business.search.Search
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.MakeModelTracking
import com.welnezo.search.ui.components.makemodel.modelscreen.topappbar.MakeModelTopAppBarState
import com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigator
import com.welnezo.search.ui.components.makemodel.makescreen.screen.MakeScreen
import javax.inject.Inject

class MakeFragment : AbstractAs24Fragment() {

    @Inject
    internal lateinit var contentsquareAnalytics: ContentsquareAnalytics

    @Inject
    lateinit var vmFactory: VmInjectionFactory<MakeFragmentViewModel>

    @Inject
    internal lateinit var navigator: MakeModelNavigator

    @Inject
    lateinit var makeModelTracking: MakeModelTracking

    /**
     * Null when the fragment was created without newInstance; in that case every bind argument
     * below takes its default.
     */
    private val makeSelectionState: MakeSelectionState? by lazy {
        argumentsOrEmpty.getParcelable(KEY_STATE)
    }

    /**
     * Resolved lazily through the injected vmFactory, so injection has to happen before the first
     * access.
     */
    private val viewModel: MakeFragmentViewModel by viewModels(factoryProducer = ::vmFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment's,
            // matching the view built in each onCreateView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            setContent {
                // Without a state, the key is the fixed car default and the search is a new Search
                // for CAR; when a state has no search, Search(state.serviceType) is used.
                viewModel.bind(
                    serviceType = makeSelectionState?.serviceType ?: ServiceType.CAR,
                    key = makeSelectionState?.getMakeKeyFromServiceType()
                        ?: "cars:brands:brand_id",
                    search = makeSelectionState?.search
                        ?: Search(makeSelectionState?.serviceType ?: ServiceType.CAR),
                )
                val topBarState =
                    MakeModelTopAppBarState(
                        topBarText = stringResource(R.string.vehicle_brand_id_label),
                        isBackEnabled = false,
                        closeAction = {
                            navigator.goBack()
                            makeModelTracking.onCloseButtonClicked()
                        },
                    )
                As24BaseTheme {
                    MakeScreen(topAppBarState = topBarState, viewModel = viewModel)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears any label filter in the use case before the result is sent.
        viewModel.setEvent(MakeScreenContract.Event.FilterOptionsByLabel(""))
        // The result carries null when the last selection went on to the model screen, because the
        // view model resets selectedSearch in that case.
        setFragmentResult(
            requestKey = "make_model_search_result_key",
            result =
            bundleOf(
                "make_model_search_key_make" to viewModel.getSearch(),
            ),
        )
    }

    override fun toolbarBuilder(): FragmentToolbar =
        FragmentToolbar.Builder()
            .noToolbar()
            .build()

    override fun onPause() {
        super.onPause()
        contentsquareAnalytics.handleMasking(true)
    }

    override fun onResume() {
        super.onResume()
        contentsquareAnalytics.handleMasking(false)
    }

    override fun onStart() {
        super.onStart()
        (context as? AbstractAs24Fragment.FragmentListener)?.handleBottomBarVisibility(false)
    }

    companion object {
        private const val KEY_STATE =
            "com.welnezo.search.ui.components.makemodel.makescreen.MakeFragment" + "state"

        fun newInstance(state: MakeSelectionState) = MakeFragment().apply {
            arguments =
                Bundle().apply {
                    putParcelable(KEY_STATE, state)
                }
        }
    }
}
