/*
 * The whole name must match: "ab" is too short, "a b c" has spaces, and "é.x_9" passes.
 */
package com.welnezo.chat.utils

/**
 * Checks the name a user shows in the chat: 3 to 20 letters, digits, dots, dashes or underscores.
 */
object ChatNicknameValidator {
    private val NICKNAME = Regex("[\\p{L}0-9._-]{3,20}")

    fun isValidNickname(nickname: String) = NICKNAME.matches(nickname)
}
