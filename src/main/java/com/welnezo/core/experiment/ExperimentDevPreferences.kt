package com.welnezo.core.experiment

/**
 * The experiment settings of the developer screen.
 */
interface ExperimentDevPreferences
