/*
 * Builds the attribute maps sent with experiment decisions: a fixed brand and the current version
 * name, plus each experiment's start-version attribute.
 */
package com.welnezo.core.experiment

import com.welnezo.core.persistency.preferences.AppInfoRepository
import javax.inject.Inject

/**
 * The user attributes experiments are decided and tracked with.
 */
class OptimizelyAttributesProvider @Inject constructor(
    private val appInfoRepository: AppInfoRepository,
    private val experimentPreferences: ExperimentPreferences
) {
    fun getBaseAttributes(): Map<String, Any> = mapOf("brand" to "gebrauchtwagen", "app_version" to appInfoRepository.getVersionName())

    /**
     * The pair is added last, so it would win over a base entry with the same name.
     */
    fun getAllAttributes(experimentKey: ExperimentKey): Map<String, Any> =
        getBaseAttributes() + experimentPreferences.newUserAttribute(experimentKey)
}
