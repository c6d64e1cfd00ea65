/*
 * Creates experiment clients; the only one on offer is an empty anonymous client.
 */
package com.welnezo.core.experiment.client

import javax.inject.Inject

class ExperimentClientFactory @Inject constructor() {

    /**
     * A client that runs no experiment.
     */
    fun createDisabledClient(): ExperimentClient = object : ExperimentClient {}
}
