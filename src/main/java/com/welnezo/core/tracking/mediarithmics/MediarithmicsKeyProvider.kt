/*
 * Reads the signing key from a string resource each time getKey is called.
 */
package com.welnezo.core.tracking.mediarithmics

import android.content.Context
import com.welnezo.core.R
import javax.inject.Inject

/**
 * The key Mediarithmics requests are signed with.
 */
class MediarithmicsKeyProvider @Inject constructor(private val context: Context) {
    fun getKey(): String = context.getString(R.string.mediarithmics_key)
}
