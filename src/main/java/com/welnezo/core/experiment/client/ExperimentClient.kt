package com.welnezo.core.experiment.client

/**
 * Decides which experiments run for the user.
 */
interface ExperimentClient
