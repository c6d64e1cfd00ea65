/*
 * Shows a Compose screen for choosing models of one make and reports the edited search back to
 * whoever opened it. The companion's invoke packs the make element, service type, back-button flag
 * and search into arguments, which the lazy properties read back with fallbacks. onCreateView
 * picks the element, binds the view model and routes the top bar and results button through
 * tracking, view model events and the navigator. When the view is destroyed, the view model's
 * current search is posted as a fragment result. Other lifecycle hooks switch analytics masking
 * and hide the host's bottom bar.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.welnezo.contentsquare.api.ContentsquareAnalytics
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.resultcount.ResultCountFormatter
import com.welnezo.resultcount.contract.ResultCountContract
import com.welnezo.search.ui.components.makemodel.MakeModelTracking
import com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelButtonState
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreen
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.ModelScreenContract
import com.welnezo.search.ui.components.makemodel.modelscreen.topappbar.MakeModelTopAppBarState
import com.welnezo.search.ui.components.makemodel.navigator.MakeModelNavigator
import javax.inject.Inject

class ModelFragment : AbstractAs24Fragment() {

    @Inject
    internal lateinit var vmFactory: VmInjectionFactory<ModelFragmentViewModel>

    /**
     * Resolved lazily through vmFactory, so it must not be read before injection has filled
     * vmFactory.
     */
    internal val viewModel by viewModels<ModelFragmentViewModel> { vmFactory }

    @Inject
    internal lateinit var navigator: MakeModelNavigator

    @Inject
    lateinit var makeModelTracking: MakeModelTracking

    @Inject
    lateinit var resultCountFormatter: ResultCountFormatter
    @Inject
    internal lateinit var resultCountPresenter: ResultCountContract.Presenter
    @Inject
    lateinit var contentsquareAnalytics: ContentsquareAnalytics

    companion object {

        /**
         * Lets callers write ModelFragment(element, serviceType, search = s); withBackButton
         * defaults to true, and the service type is stored as its typeString for serviceType to
         * parse back.
         */
        operator fun invoke(
            element: BrandModelVersionSelection.Element,
            serviceType: ServiceType,
            withBackButton: Boolean = true,
            search: Search
        ): ModelFragment = ModelFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_BACK_BUTTON, withBackButton)
                putParcelable(KEY_ELEMENT, element)
                putString(KEY_SERVICE_TYPE, serviceType.typeString)
                putParcelable(KEY_SEARCH, search)
            }
        }
    }

    /**
     * A missing argument yields a fresh Search for the resolved service type.
     */
    private val search by lazy { argumentsOrEmpty.getParcelable<Search>(KEY_SEARCH) ?: Search(serviceType) }
    private val element by lazy {
        argumentsOrEmpty.getParcelable<BrandModelVersionSelection.Element>(KEY_ELEMENT)
            ?: BrandModelVersionSelection.Element(null)
    }
    /**
     * An unrecognised string is left to fromStringOrCar, and an absent one becomes CAR.
     */
    private val serviceType: ServiceType by lazy {
        argumentsOrEmpty.getString(KEY_SERVICE_TYPE)?.let {
            ServiceType.fromStringOrCar(it)
        } ?: ServiceType.CAR
    }
    /**
     * getBoolean returns false when the key is absent.
     */
    private val isWithBackButton: Boolean by lazy { argumentsOrEmpty.getBoolean(KEY_BACK_BUTTON) }

    /**
     * With a back button, one extra navigator entry is popped before goBack; without it, only
     * goBack runs.
     */
    private fun closeScreen() {
        if (isWithBackButton) navigator.popFromBackStack(1)
        navigator.goBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // view's window attachment.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            // Prefer the search's own selection for this make, if it has one
            val selectedElement = search.brandSelection.firstOrNull { it.brand == element.brand } ?: element
            // Called from composition, so any recomposition of this block calls bind again.
            viewModel.bind(selectedElement, serviceType, search)
            val makeModeltopAppBarState = MakeModelTopAppBarState(
                topBarText = element.brand?.label ?: "",
                isBackEnabled = isWithBackButton,
                goBackAction = {
                    makeModelTracking.onBackButtonClicked()
                    navigator.goBack()
                },
                closeAction = {
                    makeModelTracking.onCloseButtonClicked()
                    viewModel.setEvent(ModelScreenContract.Event.RemoveMake(selectedElement))
                    closeScreen()
                }
            )

            As24BaseTheme {
                ModelScreen(
                    topAppBarState = makeModeltopAppBarState,
                    modelButtonState = ModelButtonState {
                        makeModelTracking.onResultsButtonClicked()
                        closeScreen()
                    },
                    viewModel = viewModel,
                )
            }
        }
    }

    /**
     * No fragment toolbar is built because ModelScreen draws its own top bar.
     */
    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.Builder()
        .noToolbar()
        .build()

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs on each view destruction, so the listener under this request key receives whatever
        // search the view model holds at that moment.
        setFragmentResult(
            "make_model_search_result_key",
            bundleOf(KEY_MAKE_MODEL_SEARCH_MODEL to viewModel.search)
        )
    }

    override fun onPause() {
        super.onPause()
        // Masking is enabled while paused and disabled again in onResume.
        contentsquareAnalytics.handleMasking(true)
    }

    override fun onResume() {
        super.onResume()
        contentsquareAnalytics.handleMasking(false)
    }

    override fun onStart() {
        // If the context does not implement FragmentListener, the bottom bar is left as it is.
        super.onStart()
        (context as? AbstractAs24Fragment.FragmentListener)?.handleBottomBarVisibility(false)
    }
}

private const val KEY_MAKE_MODEL_SEARCH_MODEL = "make_model_search_key_model"

/**
 * Keys concatenate the class name with no separator, so this one ends in
 * "ModelFragmentbackButton".
 */
private const val KEY_BACK_BUTTON = "com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment" + "backButton"
private const val KEY_ELEMENT = "com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment" + "element"
private const val KEY_SERVICE_TYPE = "com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment" + "serviceType"
private const val KEY_SEARCH = "com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment" + "search"
