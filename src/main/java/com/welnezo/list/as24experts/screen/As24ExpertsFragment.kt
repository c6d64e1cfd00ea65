/*
 * Hosts the experts screen as Compose UI inside a fragment that shows no toolbar and no bottom
 * bar. The view model is built by an injected factory and feeds the screen composable. The screen
 * reports each chosen option back to the view model as a SelectChoice event. Injection must finish
 * before the view model is first read.
 */
package com.welnezo.list.as24experts.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.list.as24experts.screen.ui.As24ExpertsScreen
import com.welnezo.list.as24experts.screen.ui.As24ExpertsViewModel
import com.welnezo.list.as24experts.screen.ui.Event
import javax.inject.Inject

class As24ExpertsFragment : AbstractAs24Fragment() {

    @Inject
    internal lateinit var vmFactory: VmInjectionFactory<As24ExpertsViewModel>

    /**
     * The delegate is lazy, so vmFactory is only read on first access; reading viewModel before
     * injection hits the uninitialized lateinit field and throws.
     */
    private val viewModel: As24ExpertsViewModel by viewModels(factoryProducer = ::vmFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal to the view lifecycle, not the fragment, so a recreated view builds a
        // fresh composition.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            As24BaseTheme {
                As24ExpertsScreen(viewModel) { choice ->
                    viewModel.setEvent(Event.SelectChoice(choice))
                }
            }
        }
    }

    override fun toolbarBuilder(): FragmentToolbar =
        FragmentToolbar
            .Builder()
            .noToolbar()
            .build()

    override fun isBottomBarEnabled() = false

    companion object {
        operator fun invoke() = As24ExpertsFragment()
    }
}
