package com.welnezo.usermanagement.authentication

/**
 * The signed-in user as the user service knows them.
 */
data class UserData(val customerId: String)
