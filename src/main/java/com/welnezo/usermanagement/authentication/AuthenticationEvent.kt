package com.welnezo.usermanagement.authentication

/**
 * What happened to the user's sign-in.
 */
abstract class AuthenticationEvent

/** The user signed out. */
object LogoutEvent : AuthenticationEvent()

/** The user signed in (or finished registering, when [registrationType] is set). */
data class LoginEvent(val userInfo: UserInfo, val registrationType: String? = null) : AuthenticationEvent()

/** The signed-in user, as the sign-in returns it. */
data class UserInfo(val customerType: com.welnezo.core.types.CustomerType)

/** The sign-in failed. */
data class LoginError(val cause: Throwable? = null) : AuthenticationEvent()

/** The sign-in was refused. */
object Unauthorized : AuthenticationEvent()

/** The user left the sign-in page. */
object LoginCancelled : AuthenticationEvent()

/** A dealer is to sign in with the dealer login, prefilled with [loginHint]. */
data class DealerOktaLoginEvent(val loginHint: String?) : AuthenticationEvent()

/** Nothing is going on. */
object Idle : AuthenticationEvent()

/** The Okta session has ended. */
object OktaLogoutEvent : AuthenticationEvent()

/** Ending the Okta session failed. */
data class OktaLogoutError(val cause: Throwable? = null) : AuthenticationEvent()
