package com.welnezo.development.configuration.pushes

import javax.inject.Inject

/**
 * Developer setting that shortens the waits of the push sync for testing.
 */
class ReduceBackgroundSyncTimeConfiguration @Inject constructor()
