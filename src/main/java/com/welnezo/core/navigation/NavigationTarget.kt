/*
 * Describes where a navigation item leads and makes its fragment on demand. Fragment keeps a
 * factory, so each resolve can build a new instance with args attached.
 */
package com.welnezo.core.navigation

import android.os.Bundle

/**
 * Where a navigation item leads.
 */
sealed class NavigationTarget {

    abstract fun resolve(): androidx.fragment.app.Fragment

    /**
     * A fragment built by [fragmentFactory] on each [resolve], with [args] as its arguments.
     */
    class Fragment(
        val title: String? = null,
        val tag: String? = null,
        val args: Bundle? = null,
        val fragmentFactory: () -> androidx.fragment.app.Fragment,
    ) : NavigationTarget() {

        /**
         * When args is null, the fragment keeps whatever arguments its factory gave it.
         */
        override fun resolve(): androidx.fragment.app.Fragment =
            fragmentFactory().also { fragment -> args?.let { fragment.arguments = it } }

        /**
         * fromInstance wraps one fragment in a factory that keeps returning it, so repeated
         * resolve calls give the same object.
         */
        companion object {
            /**
             * A target that hands out the same fragment [instance] each time.
             */
            fun fromInstance(tag: String? = null, instance: androidx.fragment.app.Fragment) =
                Fragment(tag = tag) { instance }
        }
    }
}
