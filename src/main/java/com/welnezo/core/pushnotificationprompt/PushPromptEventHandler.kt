package com.welnezo.core.pushnotificationprompt

/**
 * Decides, from the user's events, when the system push prompt is due.
 */
interface PushPromptEventHandler
