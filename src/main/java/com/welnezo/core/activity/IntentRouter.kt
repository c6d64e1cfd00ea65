/*
 * Starts the intent from the injected context, adding the new-task flag that the platform needs
 * for a start from a non-activity context.
 */
package com.welnezo.core.activity

import android.content.Context
import android.content.Intent
import javax.inject.Inject

/**
 * Sends the intents of outside screens (the sign-in page) whose result comes back to the app.
 */
class IntentRouter @Inject constructor(private val context: Context) {
    fun sendIntentForResult(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
