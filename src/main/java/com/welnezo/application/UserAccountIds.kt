package com.welnezo.application

/** The account id the trackers know a user by; empty when there is no user. */
fun normalizeUserAccountId(customerId: String?): String = customerId.orEmpty()
