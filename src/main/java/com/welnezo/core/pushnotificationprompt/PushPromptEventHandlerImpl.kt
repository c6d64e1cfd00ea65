package com.welnezo.core.pushnotificationprompt

import com.welnezo.core.coroutines.ExternalScope
import com.welnezo.core.tracking.pushoptindialog.SystemPushOptInDialogTracker
import com.welnezo.core.utils.Clock
import com.welnezo.development.configuration.pushes.ReduceBackgroundSyncTimeConfiguration

/**
 * The [PushPromptEventHandler] over the prompt's stored state.
 */
class PushPromptEventHandlerImpl(
    private val pushPromptPreferences: PushPromptPreferences,
    private val systemPushOptInDialogTracker: SystemPushOptInDialogTracker,
    private val externalScope: ExternalScope,
    private val clock: Clock,
    private val reduceBackgroundSyncTimeConfiguration: ReduceBackgroundSyncTimeConfiguration,
) : PushPromptEventHandler
