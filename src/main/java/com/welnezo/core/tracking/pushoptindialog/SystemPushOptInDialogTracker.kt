package com.welnezo.core.tracking.pushoptindialog

import javax.inject.Inject

/**
 * Tracks the system's push permission dialog.
 */
class SystemPushOptInDialogTracker @Inject constructor()
