package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether the chat is on.
 */
class ChatFeature @Inject constructor() {
    fun isActive() = true
}
