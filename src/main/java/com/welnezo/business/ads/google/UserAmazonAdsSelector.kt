/*
 * Maps each user-settings change signal to the repository's current Amazon-ads setting.
 */
package com.welnezo.business.ads.google

import com.welnezo.core.tracking.usersettings.UserSettingsRepository

internal class UserAmazonAdsSelector(private val repository: UserSettingsRepository) :
    (Unit) -> Boolean? {
    override fun invoke(source: Unit) = repository.amazonAdsEnabled
}
