/*
 * Opens a fixed web page with an ACTION_VIEW intent, which the system hands to an app that can
 * handle the link.
 */
package com.welnezo.widgets.homefeedteaser.smyle

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject

/**
 * Opens the Smyle web page in the browser.
 */
class SmyleTeaserNavigator @Inject constructor() {

    fun navigateToSmyle(context: Context) {
        // If no app can handle the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SMYLE_URL)))
    }

    private companion object {
        const val SMYLE_URL = "https://www.marketplace.example/smyle/"
    }
}
