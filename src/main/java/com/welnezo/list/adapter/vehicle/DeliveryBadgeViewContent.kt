/*
 * Renders the shared delivery badge composable without adding any theme of its own.
 */
package com.welnezo.list.adapter.vehicle

import androidx.compose.runtime.Composable
import com.welnezo.core.detailpage.delivery_badge.DeliveryBadgeView

object DeliveryBadgeViewContent {

    @Composable
    fun render() {
        DeliveryBadgeView()
    }
}
