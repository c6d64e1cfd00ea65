/*
 * Builds the theme selection dialog and applies its result. getDialog seeds the dialog with the
 * currently active mode. On the positive action it wraps the selected value in a
 * SettingsDialogEvent, the class also passed to createDialog. handleEvent takes that event,
 * switches the theme through themeSettings and dispatches a tap event only for dark mode.
 */
package com.welnezo.ui.fragments.settings.theme

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.ui.darktheme.ThemeOptions
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.ui.darktheme.ThemeSettings
import com.welnezo.ui.fragments.settings.SettingsTranslations
import com.welnezo.ui.fragments.settings.profile.SETTINGS
import javax.inject.Inject

class ThemeDialogHandler @Inject constructor(
    private val eventDispatcher: EventDispatcher,
    private val themeSettings: ThemeSettings,
    private val translations: SettingsTranslations
) {

    fun getDialog(fragment: Fragment): DialogFragment {
        return with(DialogBuilder(fragment.requireContext(), ThemeSettingsDialogView())) {
            // The starting state comes from the active mode, so ThemeSettingsDialogView can check
            // the matching radio button on bind.
            setInitialState(themeSettings.getActiveMode())
            setDialogTitle(translations.themeSettingsDialogHeader())
            buttons {
                // The cast assumes the dialog state is a ThemeOptions, as ThemeSettingsDialogView
                // writes it; any other state would throw ClassCastException.
                setOnPositiveAction { SettingsDialogEvent(it as ThemeOptions) }
            }
            additional { setSingleChoice(true) }
            DialogBuilder.createDialog(build(), SettingsDialogEvent::class)
        }
    }

    fun handleEvent(event: SettingsDialogEvent) {
        themeSettings.toggleMode(event.themeOption)
        // Light and follow-system choices switch the theme without being tracked.
        if (event.themeOption == ThemeOptions.DARK_MODE) {
            eventDispatcher.dispatch(
                    TealiumEvent.Tap(CommonCategory.All, PageId.SETTINGS, "darkmode_toggle_clicked"))
        }
    }
}
