/*
 * Hosts the survey's Compose navigation in a fragment and turns the view model's navigation events
 * into screen changes. The composition is disposed with the fragment's view lifecycle. Inside it,
 * a nav controller is remembered, and a coroutine collects navigation events for as long as that
 * controller stays the same. The survey graph starts at the destination given to newInstance.
 */
package com.welnezo.search_survey_impl.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyDestination
import com.welnezo.search_survey_impl.ui.navigation.SearchSurveyNavigation
import com.welnezo.search_survey_impl.usecase.ConfirmClick
import com.welnezo.utils.argument
import javax.inject.Inject

/** Hosts the search survey from [startDestination] (setup or edit); a confirmed order shows the loading screen. */
class SearchSurveyFragment : AbstractAs24Fragment() {
    companion object {
        /**
         * Use this instead of the constructor, so the start destination is set before the view is
         * created.
         */
        fun newInstance(startDestination: SearchSurveyDestination) = SearchSurveyFragment().apply {
            this.startDestination = startDestination
        }
    }

    private var startDestination: SearchSurveyDestination by argument()

    @Inject
    lateinit var vmFactory: VmInjectionFactory<SearchSurveyViewModel>

    private val viewModel: SearchSurveyViewModel by viewModels(factoryProducer = { vmFactory })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Tied to the view lifecycle rather than the fragment's, so the composition is
            // disposed with the view while the fragment itself may remain.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                val navController = rememberNavController()
                LaunchedEffect(navController) {
                    viewModel.navigationEvents.collect {
                        // Only ConfirmClick leads anywhere, and it opens the loading screen.
                        if (it == ConfirmClick) navController.navigate(SearchSurveyDestination.LoadingDestination.route)
                    }
                }
                As24BaseTheme {
                    SearchSurveyNavigation(navController = navController, startDestination = startDestination, searchSurveyViewModel = viewModel)
                }
            }
        }

    /**
     * Reports the bottom bar as disabled for this screen.
     */
    override fun isBottomBarEnabled(): Boolean = false
}
