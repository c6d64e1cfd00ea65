package com.welnezo.core.pushnotificationprompt

/**
 * The [PushPromptPreferences] of the app.
 */
class PushPromptPreferencesImpl : PushPromptPreferences
