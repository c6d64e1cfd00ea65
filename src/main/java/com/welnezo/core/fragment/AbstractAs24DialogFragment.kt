/*
 * Injects dialog fragments before the base attach runs, so their fields are set for every callback
 * that follows.
 */
package com.welnezo.core.fragment

import android.content.Context
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection

/** Base of the app's dialog fragments: injected on attach. */
abstract class AbstractAs24DialogFragment : DialogFragment() {
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
