package com.welnezo.core.pushnotificationprompt

import com.welnezo.core.async.ActivityPermissionTask
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.pushoptindialog.PushOptInDialogTracker
import com.welnezo.core.tracking.pushoptindialog.SystemPushOptInDialogTracker
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.core.utils.logging.ThrowableReporter

/**
 * The activity task that brings up the system push prompt when [PushPromptEventHandler] says so.
 */
class PushPromptTriggerTask(
    private val dialogOpenHelper: DialogOpenHelper,
    private val throwableReporter: ThrowableReporter,
    private val schedulingStrategy: SchedulingStrategy,
    private val pushPromptEventHandler: PushPromptEventHandler,
    private val pushPromptPreferences: PushPromptPreferences,
    private val pushOptInDialogTracker: PushOptInDialogTracker,
    private val systemPushOptInDialogTracker: SystemPushOptInDialogTracker,
    private val pushOptInBannerPersistence: PushOptInBannerPersistence,
) : ActivityPermissionTask
