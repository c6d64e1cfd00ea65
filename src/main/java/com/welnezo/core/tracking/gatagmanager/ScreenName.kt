/*
 * Fixed screen tags, each carrying a lowercase wire value.
 */
package com.welnezo.core.tracking.gatagmanager

/**
 * Screen names as Google Analytics reports them.
 */
enum class ScreenName(val value: String) {
    HOME("home"),
    RESULT_LIST("result_list"),
}
