/*
 * Parses the answer that came with the notification. Case is ignored, so "Deny" gives DENY; any
 * other text gives NONE, which makes the user answer on screen.
 */
package com.welnezo.usermanagement.okta

/**
 * The answer given to a sign-in challenge from the push notification itself, if any.
 */
enum class UserResponse {
    ACCEPT,
    DENY,
    NONE;

    companion object {
        fun fromString(value: String) = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
