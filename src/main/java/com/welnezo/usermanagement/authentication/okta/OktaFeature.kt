/*
 * A switch for the Okta sign-in path; as written, it is always on.
 */
package com.welnezo.usermanagement.authentication.okta

import javax.inject.Inject

/**
 * Whether the sign-in goes through Okta.
 */
class OktaFeature @Inject constructor() {
    fun isEnabled() = true
}
