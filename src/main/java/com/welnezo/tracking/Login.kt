/*
 * Shared link id strings for tracking login, registration and favourites.
 */
package com.welnezo.tracking

const val LOGIN = "login"
const val REGISTER = "register"
const val FAVOURITES = "favourites"
