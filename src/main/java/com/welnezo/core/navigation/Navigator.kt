/*
 * Contract for swapping the main activity's fragment and popping its back stack; addToBackStack
 * defaults to false.
 */
package com.welnezo.core.navigation

import androidx.fragment.app.Fragment

/**
 * Moves between the screens of the main activity.
 */
interface Navigator {
    fun switchFragment(fragment: Fragment, addToBackStack: Boolean = false)

    fun goBack()

    fun showLastTopLevelFragment()

    fun popExplicitNumberOfFragmentsFromBackStack(count: Int)

    fun popFromBackStack()
}
