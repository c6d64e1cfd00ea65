/*
 * Creates three app-lifetime coroutine scopes, one each on the default, IO and main dispatchers;
 * as a singleton, all callers share them.
 */
package com.welnezo.core.coroutines

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scopes that outlive any screen, for work that must finish when the screen is gone.
 */
@Singleton
class ExternalScope @Inject constructor() {
    /**
     * SupervisorJob lets one child fail without cancelling its siblings.
     */
    val defaultScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
