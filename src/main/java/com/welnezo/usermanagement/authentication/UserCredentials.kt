package com.welnezo.usermanagement.authentication

/**
 * The name the user signs in with.
 */
data class UserCredentials(val username: String)
