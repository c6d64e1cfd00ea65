/*
 * Shows a one-time guidance screen for either favourites or saved searches, built from a per-type
 * config of animations, texts and callbacks. When the view is created, the guidance is marked as
 * shown in preferences and an impression is tracked. The Compose screen then receives two actions:
 * the primary action tracks a click and navigates on, and the close action tracks a close and
 * navigates back. Pressing back runs the same close path.
 */
package com.welnezo.core.appguidance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.welnezo.core.R
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.fragment.CustomBackPress
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.crossmodule.ToGuidanceNavigator
import com.welnezo.utils.argument
import javax.inject.Inject

class GuidanceFragment : AbstractAs24Fragment(), CustomBackPress {

    companion object {
        /**
         * Both values are assigned through the argument delegates, so they must be set here before
         * the fragment reads them.
         */
        fun newInstance(guidanceTypeRequired: GuidanceType, source: ScreenName) = GuidanceFragment().apply {
            this.guidanceTypeRequired = guidanceTypeRequired
            this.source = source
        }
    }

    private var guidanceTypeRequired: GuidanceType by argument()
    private var source: ScreenName by argument()

    @Inject
    lateinit var preferences: GuidancePreferences

    @Inject
    lateinit var toGuidanceNavigator: ToGuidanceNavigator

    @Inject
    lateinit var tracker: GuidanceTracker

    enum class GuidanceType {
        FAVOURITE_GUIDANCE,
        SAVED_SEARCH_GUIDANCE,
    }

    /**
     * The back press goes through the same close path as the screen's close action, so it is
     * tracked before navigating back.
     */
    override fun onBackPressed(): CustomBackPress.BackPressState {
        closeGuidance()
        return CustomBackPress.BackPressState.HANDLED
    }

    /**
     * This is shared by the back press and the screen's close callback.
     */
    private fun closeGuidance() {
        tracker.trackGuidanceClose(source, guidanceTypeRequired)
        toGuidanceNavigator.nagivateBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This runs on every view creation, before any content is composed, so a recreated view
        // marks the guidance as shown again.
        createConfig().setIsGuidanceBeenShown()
        tracker.trackGuidanceImpression(source, guidanceTypeRequired)
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view lifecycle releases the composition when the view is
            // destroyed, even though the fragment itself can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The first lambda is the primary action: it tracks the click, then runs the
                // config's goto. The second lambda closes the guidance.
                GuidanceScreen({
                    tracker.trackGuidanceClick(source, guidanceTypeRequired)
                    createConfig().goto()
                }, {
                    closeGuidance()
                }, createConfig())
            }
        }
    }

    /**
     * A new config is built on each call. Its lambdas use injected members, so call this only
     * after injection. The when covers every GuidanceType, so adding a type requires a new branch.
     */
    private fun createConfig() = when (guidanceTypeRequired) {
        GuidanceType.FAVOURITE_GUIDANCE -> {
            GuidanceConfig(
                R.raw.favourite_lotti_animation_light_mode,
                R.raw.favourite_lotti_animation_dark_mode,
                R.string.favourite_success_screen_cta,
                R.string.favourite_success_screen_body,
                R.string.favourite_success_screen_title,
                { toGuidanceNavigator.nagivateToFavourites() },
                { preferences.favouriteGuidanceHasBeenShown() },
            )
        }
        GuidanceType.SAVED_SEARCH_GUIDANCE -> {
            GuidanceConfig(
                R.raw.sase_lotti_animation,
                R.raw.sase_lotti_animation_dark_mode,
                R.string.guidance_navigation_sase,
                R.string.guidance_body_sase,
                R.string.guidance_title_sase,
                { toGuidanceNavigator.navigateToSavedSearch() },
                { preferences.savedSearchGuidanceHasBeenShown() },
            )
        }
    }

    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.decorateToolbar(R.id.toolbar) {}

    override fun isBottomBarEnabled(): Boolean = false

    /**
     * Pairs light and dark raw animation ids with three string ids, plus the navigation callback
     * and the shown-flag callback.
     */
    data class GuidanceConfig(
        @RawRes val animation: Int,
        @RawRes val animationDarkMode: Int,
        @StringRes val gotoText: Int,
        @StringRes val bodyText: Int,
        @StringRes val titleText: Int,
        val goto: () -> Unit,
        val setIsGuidanceBeenShown: () -> Unit,
    )
}
