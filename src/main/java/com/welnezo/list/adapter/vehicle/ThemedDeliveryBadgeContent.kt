/*
 * Wraps the delivery badge from DeliveryBadgeViewContent in As24BaseTheme so it is drawn within
 * that theme.
 */
package com.welnezo.list.adapter.vehicle

import androidx.compose.runtime.Composable
import com.welnezo.core.ui.theme.As24BaseTheme

object ThemedDeliveryBadgeContent {

    @Composable
    fun render() {
        As24BaseTheme {
            DeliveryBadgeViewContent.render()
        }
    }
}
