/*
 * Provides the new share dialog toggle to Dagger, both as itself and as an entry in the set of all
 * toggles.
 */
package com.welnezo.core.ui.sharing

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.toguru.ToguruToggle
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** Provides the share dialog's toggle, also listed with the configuration toggles. */
@Module
class ShareModule {
    @Provides
    internal fun provideToguruToggle(preferences: TogglePreferences): NewShareDialogToguruToggle =
        NewShareDialogToguruToggle(preferences)

    /**
     * Adds the toggle to the multibound ToguruToggle set. The provider above has no scope, so this
     * entry is a separate instance from ones injected elsewhere.
     */
    @Provides
    @IntoSet
    internal fun provideToguruToggleIntoSet(toggle: NewShareDialogToguruToggle): ToguruToggle = toggle
}
