package com.welnezo.core.tracking.pushoptindialog

import javax.inject.Inject

/**
 * Tracks the app's own push opt-in dialog.
 */
class PushOptInDialogTracker @Inject constructor()
