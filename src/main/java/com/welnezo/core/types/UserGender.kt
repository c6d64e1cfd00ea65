package com.welnezo.core.types

/**
 * The gender the user gave in the profile; UNKNOWN when none is chosen.
 */
enum class UserGender { MALE, FEMALE, UNKNOWN }
