package com.welnezo.ui.fragments.registration.account

/** Removing the account failed on its way to or at the user service. */
class RemoveAccountNetworkingException(cause: Throwable) : Exception("Removing the account failed", cause)
