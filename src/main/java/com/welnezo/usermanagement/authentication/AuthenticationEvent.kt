package com.welnezo.usermanagement.authentication

/**
 * What happened to the user's sign-in.
 */
sealed class AuthenticationEvent

/** The user signed out. */
object LogoutEvent : AuthenticationEvent()
