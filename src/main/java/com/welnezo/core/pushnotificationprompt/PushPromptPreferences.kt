package com.welnezo.core.pushnotificationprompt

/**
 * The stored state of the system push prompt.
 */
interface PushPromptPreferences
