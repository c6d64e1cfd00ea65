/*
 * Returns a fixed false, so opting in to the chat by default is always off.
 */
package com.welnezo.core.config.features

import javax.inject.Inject

/**
 * Whether sellers are opted in to the chat by default, which makes a valid chat nickname required.
 */
class ChatOptinByDefaultToggle @Inject constructor() {
    fun isActive() = false
}
