/*
 * Binds the online-car-sales filter section to its view: a headline with a logo and an optional
 * info icon, and a radio group whose selection is published as a new State. bind must run before
 * update, since it stores the publish callback and looks up the views that update and the click
 * listener use. Each update reinstalls a listener built from the incoming State, so a click always
 * copies the latest State. Info-icon clicks open a dialog that can launch a custom tab.
 */
package com.welnezo.search.ui.components.onlinecarsales

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welnezo.core.config.features.SmyleAwarenessToggle
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.business.search.Search
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.core.utils.customtabs.CustomTabsHelper
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.radiogroup.ExtendableRadioGroup
import com.welnezo.propertycomponents.ComponentViewHolder
import com.welnezo.search.R
import com.welnezo.search.tracking.feedback.ComponentType
import com.welnezo.search.tracking.feedback.Tracker
import com.welnezo.search.tracking.smyle.SmyleSearchFilterTracker
import com.welnezo.search.ui.SearchFiltersFragment
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.onlinecarsales.info.OnlineCarInfoDialog
import com.welnezo.search.ui.components.tracking.SearchComponentsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope

/**
 * Created through the assisted Factory, which supplies the component view; translations, trackers,
 * the toggle and the helpers come from injection.
 */
@StabilityInferred(parameters = 0)
class OnlineCarSalesViewHolder @AssistedInject constructor(
    @Assisted override val componentView: View,
    private val translations: As24Translations,
    private val tracker: Tracker,
    private val searchFilterToggleTracker: SearchComponentsTracker,
    private val smyleAwarenessToggle: SmyleAwarenessToggle,
    private val dialogOpenHelper: DialogOpenHelper,
    private val customTabsHelper: CustomTabsHelper,
    private val smyleSearchFilterTracker: SmyleSearchFilterTracker
) : ComponentViewHolder<OnlineCarSalesComponent.State, OnlineCarSalesComponent.Config, SearchDialogEvents> {

    /**
     * Stored by bind and invoked by the radio listener on every click.
     */
    private lateinit var publishChange: (OnlineCarSalesComponent.State) -> Unit

    private lateinit var headLineControl: WidgetHeadLineControl
    private lateinit var smyleRadioGroup: ExtendableRadioGroup

    private lateinit var onlineCarSalesState: OnlineCarSalesComponent.State

    private fun setRadioListener(state: OnlineCarSalesComponent.State) {
        smyleRadioGroup.setRadioButtonListener(
            createRadioListener(state)
        )
    }

    private fun showMoreInfoDialog() {
        // Requires componentView to sit inside a SearchFiltersFragment: findFragment finds the
        // fragment hosting the view, and the cast fails for any other fragment type.
        val fragment = FragmentManager.findFragment<Fragment>(componentView) as SearchFiltersFragment
        // The dialog's callback tracks the more-info click and, only while the fragment still has
        // a context, opens the translated smyle URL in a custom tab with an empty title.
        val dialog = OnlineCarInfoDialog.newInstance {
            smyleSearchFilterTracker.trackMoreInfoClick()
            fragment.context?.let { context ->
                customTabsHelper.showCustomTab(
                    context = context,
                    title = "",
                    url = translations.getTranslation(ConstantsTranslationKeys.HOME_TEASER_SMYLE_URL_ANDROID)
                )
            }
        }
        // The dialog's canonical class name is used as the fragment tag.
        dialogOpenHelper.showDialogFragment(
            fragment.supportFragmentManager,
            dialog.javaClass.canonicalName,
            dialog
        )
    }

    /**
     * The listener closes over the given State, so it must be replaced whenever the State changes;
     * update does this on every call.
     */
    private fun createRadioListener(state: OnlineCarSalesComponent.State): ExtendableRadioGroup.RadioButtonListener {
        return object : ExtendableRadioGroup.RadioButtonListener {
            override fun onRadioButtonClick(selectedItem: ExtendableRadioGroup.RadioItem) {
                // Positions 0, 1 and 2 are tracked as include, exclude and only smyle. Any other
                // position is tracked by none of these but is still published.
                when (selectedItem.position) {
                    0 -> searchFilterToggleTracker.trackIncludeSmyle()
                    1 -> searchFilterToggleTracker.trackExcludeSmyle()
                    2 -> searchFilterToggleTracker.trackOnlySmyle()
                }

                // Only the selected item inside smyleState changes; the rest of the captured State
                // is copied as is.
                val newState = state.copy(smyleState = state.smyleState.copy(selectedItem = selectedItem))
                publishChange(newState)
            }
        }
    }

    override fun handleDialogEvent(
        event: SearchDialogEvents,
        internalState: OnlineCarSalesComponent.State
    ) {
        // No dialog events to handle.
    }

    override fun bind(
        scope: CoroutineScope,
        publishChange: (OnlineCarSalesComponent.State) -> Unit,
        showDialog: ((Fragment) -> DialogFragment) -> Unit,
        config: OnlineCarSalesComponent.Config,
        dialogChanges: (OnlineCarSalesComponent.State) -> Search
    ) {

        this.publishChange = publishChange
        headLineControl = componentView.findViewById(R.id.headline_online_car_sales)
        smyleRadioGroup = componentView.findViewById(R.id.smyle_radio_group)

        headLineControl.bind(
            title = translations.get(ConstantsTranslationKeys.SEARCH_SMYLE_SECTION_HEADLINE),
            imageResource = R.drawable.ocs_logo,
            headlineIconClick = {
                tracker.trackIconTapped(ComponentType.ONLINE_CAR_SALES)
            },
            widgetHeadLineClick = {
                tracker.trackHeadLineTapped(ComponentType.ONLINE_CAR_SALES)
            }
        )

        headLineControl.setImageSize(width = 80, height = 200)

        // bindInfoIcon is called only while the smyle awareness toggle is active.
        if (smyleAwarenessToggle.isActive()) {
            headLineControl.bindInfoIcon {
                showMoreInfoDialog()
            }
        }

        // The radio group is bound once from config.smyleConfig; update later passes only
        // smyleState.
        smyleRadioGroup.bind(config.smyleConfig)
    }

    override fun update(state: OnlineCarSalesComponent.State) {
        onlineCarSalesState = state
        smyleRadioGroup.update(onlineCarSalesState.smyleState)
        // Set after the group is updated, replacing the listener built from the previous State.
        setRadioListener(state)
    }

    @AssistedFactory
    interface Factory {
        fun create(componentView: View): OnlineCarSalesViewHolder
    }
}
