package com.welnezo.core.extensions

import android.content.res.Resources

/** [dp] in pixels of this device. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/** [dp] in pixels of this device. */
fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

/** This many dp in pixels of this device. */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)
