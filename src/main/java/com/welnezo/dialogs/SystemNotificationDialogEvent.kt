package com.welnezo.dialogs

/**
 * Sent when the user agrees, in the system notifications dialog, to turn notifications on.
 */
object SystemNotificationDialogEvent
