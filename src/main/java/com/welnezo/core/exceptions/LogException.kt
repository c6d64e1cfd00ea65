package com.welnezo.core.exceptions

/**
 * An error that is only reported, never thrown at the user.
 */
open class LogException(message: String) : Exception(message)
