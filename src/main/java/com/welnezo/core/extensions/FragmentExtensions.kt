package com.welnezo.core.extensions

import android.view.WindowManager
import androidx.fragment.app.Fragment

/** Stops touches reaching the screen while work is in progress. */
fun Fragment.disableUserInteraction() =
    activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

/** Lets touches reach the screen again. */
fun Fragment.enableUserInteraction() = activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
