package com.welnezo.core.experiment

/**
 * The developer screen's experiment settings, kept on the device.
 */
class ExperimentDevSharedPreferences : ExperimentDevPreferences
