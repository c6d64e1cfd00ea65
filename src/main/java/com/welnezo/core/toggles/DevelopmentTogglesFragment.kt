/*
 * Builds its screen in code as a vertical list of switches inside a scroll view, one switch per
 * toggle. The BUNDLE_CONFIG_TOGGLES argument chooses which injected set is shown, and flipping a
 * switch saves that toggle's state at once.
 */
package com.welnezo.core.toggles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.feature_toggle.api.FeatureToggle
import javax.inject.Inject

/**
 * Lists the development or the configuration toggles, each a switch that stores its state.
 */
class DevelopmentTogglesFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var configToggles: Set<@JvmSuppressWildcards FeatureToggle>

    @Inject
    lateinit var devToggles: Set<@JvmSuppressWildcards FeatureToggle>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // A missing argument reads as false, so the development set is the default.
        val toggles = if (getArgumentsOrEmpty().getBoolean(BUNDLE_CONFIG_TOGGLES)) configToggles else devToggles
        toggles.forEach { toggle ->
            list.addView(SwitchCompat(requireContext()).apply {
                text = toggle.description
                // The checked state is set before the listener is attached, so filling the switch
                // does not write the state back.
                isChecked = toggle.isActive()
                setOnCheckedChangeListener { _, checked -> toggle.saveToggleState(checked) }
            })
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    companion object {
        private const val BUNDLE_CONFIG_TOGGLES = "bundle_config_toggles"

        /**
         * Both values go into the arguments before the fragment is attached, so onCreateView can
         * read them.
         */
        fun newInstanceWithTitle(title: String, configToggles: Boolean) = DevelopmentTogglesFragment().apply {
            arguments = Bundle().apply {
                putString(BUNDLE_ACTION_BAR_TITLE, title)
                putBoolean(BUNDLE_CONFIG_TOGGLES, configToggles)
            }
        }
    }
}
