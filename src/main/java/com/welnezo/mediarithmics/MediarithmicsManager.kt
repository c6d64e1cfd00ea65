/*
 * Segment work may run only when the feature toggle and the user's setting are both on; with the
 * toggle off, the setting is never read.
 */
package com.welnezo.mediarithmics

import com.welnezo.core.mediarithmics.MediarithmicsToggle
import com.welnezo.core.tracking.usersettings.UserSettingsRepository
import javax.inject.Inject

class MediarithmicsManager @Inject constructor(
    private val toggle: MediarithmicsToggle,
    private val userSettingsRepository: UserSettingsRepository

) {

    fun isActive() = toggle.isActive() && userSettingsRepository.getMediarithmicsEnabled()
}
