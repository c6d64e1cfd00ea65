/*
 * A holder for the whole process: the entry point is null until the first set, and each later set
 * overwrites the one before.
 */
package com.welnezo.usermanagement.oidc.user

/**
 * Keeps the screen the last login was started from.
 */
object WaysToLoginProvider {
    var loginEntryPoint: String? = null
        private set

    fun setLoginEntryPoint(entryPoint: String) {
        loginEntryPoint = entryPoint
    }
}
