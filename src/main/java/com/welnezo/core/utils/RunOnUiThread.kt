/*
 * When the fragment is detached its activity is null, so the block is silently skipped.
 */
package com.welnezo.core.utils

import androidx.fragment.app.Fragment

/** Runs [block] on the main thread of the fragment's activity, if it still has one. */
fun Fragment.runOnUiThread(block: () -> Unit) {
    activity?.runOnUiThread(block)
}
