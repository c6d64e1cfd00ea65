/*
 * Exposes the PushBanner composable through one composable entry point.
 */
package com.welnezo.core.pushnotificationprompt.experiment

import androidx.compose.runtime.Composable

object PushBannerLambda {
    @Composable
    fun renderPushBanner() {
        PushBanner()
    }
}
