/*
 * Parcelable dialog content made of three radio buttons. bind reads the current state to check one
 * button. Each click writes the matching ThemeOptions value back through the update lambda
 * supplied by the dialog.
 */
package com.welnezo.ui.fragments.settings.theme

import android.os.Parcelable
import android.view.View
import android.widget.RadioButton
import com.welnezo.R
import com.welnezo.core.ui.darktheme.ThemeOptions
import com.welnezo.dialogs.DialogView
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class ThemeSettingsDialogView : DialogView<Parcelable?> {

    /**
     * The layout id is left out of the parcel; the initializer sets it again on every instance,
     * including restored ones.
     */
    @IgnoredOnParcel
    override val layoutId = R.layout.new_dialog_themesettings

    override fun bind(view: View, state: () -> Parcelable?, update: (Parcelable?) -> Unit) {

        val light: RadioButton = view.findViewById(R.id.light_theme_button)
        val dark: RadioButton = view.findViewById(R.id.dark_theme_button)
        val system: RadioButton = view.findViewById(R.id.system_theme_button)

        // The state must be a non-null ThemeOptions; null or another type throws. The when covers
        // all three values, so exactly one button starts checked.
        when(state() as ThemeOptions) {
            ThemeOptions.LIGHT_MODE -> light.isChecked = true
            ThemeOptions.DARK_MODE -> dark.isChecked = true
            ThemeOptions.FOLLOW_SYSTEM -> system.isChecked = true
        }

        // Passing update where a (ThemeOptions) -> Unit is expected compiles because ThemeOptions
        // is a Parcelable, and function parameters accept a supertype.
        light.setOnClickListener { selectLightTheme(update, it) }
        dark.setOnClickListener { selectDarkTheme(update, it) }
        system.setOnClickListener { selectSystemTheme(update, it) }
    }

    private fun selectLightTheme(update: (ThemeOptions) -> Unit, view: View) {
        update.invoke(ThemeOptions.LIGHT_MODE)
    }

    private fun selectDarkTheme(update: (ThemeOptions) -> Unit, view: View) {
        update.invoke(ThemeOptions.DARK_MODE)
    }

    private fun selectSystemTheme(update: (ThemeOptions) -> Unit, view: View) {
        update.invoke(ThemeOptions.FOLLOW_SYSTEM)
    }
}
