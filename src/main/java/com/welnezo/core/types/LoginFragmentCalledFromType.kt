/*
 * Names the places the login screen can open from. screenName returns the constant's name in lower
 * case, for example DETAIL_NOTES gives detail_notes.
 */
package com.welnezo.core.types

/**
 * Where the login screen was opened from; it decides where the login continues.
 */
enum class LoginFragmentCalledFromType {
    HOME_SCREEN,
    PROFILE,
    LEFTHAND,
    INSERTIONS,
    INSERTION_PREVIEW,
    DETAIL_NOTES,
    LICENSE_PLATE,
    DETAIL_PAGE_CHAT,
    CHAT_HISTORY_DRAWER_ITEM,
    FAVORITES,
    ;

    /** The entry point as tracking names it. */
    fun screenName(): String = name.lowercase()
}
