package com.welnezo.core.types

/**
 * Where the login screen was opened from; it decides where the login continues.
 */
enum class LoginFragmentCalledFromType {
    HOME_SCREEN,
    PROFILE,
    CHAT_HISTORY_DRAWER_ITEM,
}
