package com.welnezo.usermanagement.network

import javax.inject.Inject

/**
 * Turns the user service's errors into the app's.
 */
class UserDataErrorMapper @Inject constructor()
