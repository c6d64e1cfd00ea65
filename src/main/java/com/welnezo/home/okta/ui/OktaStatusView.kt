/*
 * Draws a progress indicator only for the Loading state; null and every other state draw nothing.
 */
package com.welnezo.home.okta.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.usermanagement.okta.OktaPushLoadState

/**
 * Shows a progress indicator while a push sign-in step is under way.
 */
@Composable
fun OktaStatusView(oktaPushLoadState: OktaPushLoadState?) {
    if (oktaPushLoadState == OktaPushLoadState.Loading) {
        // fillMaxWidth followed by wrapContentWidth centres the indicator across the width; the
        // bottom padding spaces it from the buttons below.
        CircularProgressIndicator(Modifier.fillMaxWidth().wrapContentWidth().padding(bottom = spacingL()))
    }
}
