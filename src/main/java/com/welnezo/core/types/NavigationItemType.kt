package com.welnezo.core.types

/**
 * The kind of a bottom bar or drawer entry.
 */
enum class NavigationItemType { INSERTION, CHAT, SETTINGS }
