package com.welnezo.mcs

import android.content.Context

/**
 * Stand-in for the maker's Mediarithmics tracking SDK (not served): it keeps the settings it was
 * initialised with and the account id it was last given, and tracks nothing.
 */
object MCSTracker {
    var settings: Map<String, Any?> = emptyMap()
        private set
    var userAccountId: String? = null
        private set

    fun initialise(
        context: Context, branding: String, datamartId: String, applicationId: String, keyId: String, QAKey: String,
        shouldEnableLogs: Boolean, compartmentId: String, unauthorizedCompartmentId: String, userAccountId: String,
        userAgentId: String, userAgentIdAuthorized: String
    ) {
        settings = mapOf(
            "branding" to branding, "datamartId" to datamartId, "applicationId" to applicationId, "keyId" to keyId,
            "compartmentId" to compartmentId, "userAccountId" to userAccountId, "userAgentId" to userAgentId,
            "userAgentIdAuthorized" to userAgentIdAuthorized
        )
        this.userAccountId = userAccountId
    }

    fun updateUserAccountId(context: Context, userAccountId: String) {
        this.userAccountId = userAccountId
    }
}
