package com.welnezo.directsales.booked.survey

import com.welnezo.feature_toggle.api.TogglePreferences
import com.welnezo.feature_toggle.api.configured_feature.ConfiguredFeature
import com.welnezo.feature_toggle.api.configured_feature.FeatureStorage
import javax.inject.Inject

/** Offers the feedback survey once an appointment is booked. */
class EasyFeedbackSurveyToggle @Inject constructor(featureStorage: FeatureStorage, togglePreferences: TogglePreferences) :
    ConfiguredFeature("direct-sales-easy-feedback-survey", false, featureStorage, togglePreferences)
