/*
 * Picks the compartment id string resource by sign-in state. A signed-in user gets one resource,
 * everyone else the other.
 */
package com.welnezo.mediarithmics.account

import android.content.Context
import com.welnezo.core.R
import com.welnezo.usermanagement.authentication.UserAccountManager
import javax.inject.Inject

/**
 * The compartment of the user's segments: signed-in users have their own.
 */
class CompartmentIdProvider @Inject constructor(
    private val context: Context,
    private val userAccountManager: UserAccountManager
) {
    /**
     * Checked on every call, so the compartment follows sign-in and sign-out without being cached.
     */
    fun provideCompartmentId(): String = context.getString(
        if (userAccountManager.existsAccount()) R.string.mediarithmics_compartmentId
        else R.string.mediarithmics_compartmentId_unauthorised
    )
}
