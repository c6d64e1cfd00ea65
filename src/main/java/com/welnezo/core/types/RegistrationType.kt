package com.welnezo.core.types

/**
 * What the registration screen is used for.
 */
enum class RegistrationType { EDIT }
