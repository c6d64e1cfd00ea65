/*
 * Supplies the visitor token as the account that segment requests are made for.
 */
package com.welnezo.mediarithmics.account

import com.welnezo.usermanagement.As24VisitorToken
import javax.inject.Inject

/**
 * The account the user's segments are kept under: the visitor guid.
 */
class UserSegmentsAccountProvider @Inject constructor(private val visitorToken: As24VisitorToken) {
    /**
     * Reads the token anew on each call.
     */
    fun provideUserAccount(): String = visitorToken.get()
}
