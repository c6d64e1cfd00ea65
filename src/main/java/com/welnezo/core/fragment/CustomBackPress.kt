/*
 * A fragment reports whether it consumed the back press.
 */
package com.welnezo.core.fragment

/**
 * A fragment that may take the back press before the activity does.
 */
interface CustomBackPress {
    fun onBackPressed(): BackPressState

    enum class BackPressState { HANDLED, NOT_HANDLED }
}
