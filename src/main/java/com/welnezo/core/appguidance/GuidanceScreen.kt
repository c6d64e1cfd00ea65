/*
 * Lays out one guidance screen in the app theme as a centred column that fills the screen with
 * large padding. The title, body and call-to-action texts come from the config's string resources,
 * and the close label is shared by every guidance. Children are spaced by the medium spacing and
 * grouped in the vertical centre. Both buttons only call the lambdas passed in, so tracking and
 * closing are left to the caller.
 */
package com.welnezo.core.appguidance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welnezo.core.R
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM

/** The guidance's title, body, call to action ([onGoto]) and close ([onClose]). The animation is not played in this build. */
@Composable
fun GuidanceScreen(onGoto: () -> Unit, onClose: () -> Unit, config: GuidanceFragment.GuidanceConfig) {
    As24BaseTheme {
        Column(
            modifier = Modifier.fillMaxSize().padding(spacingL()),
            verticalArrangement = Arrangement.spacedBy(spacingM(), Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title uses the h5 style; the body keeps the default style.
            Text(text = stringResource(id = config.titleText), style = MaterialTheme.typography.h5)
            Text(text = stringResource(id = config.bodyText))
            Button(onClick = onGoto, modifier = Modifier.fillMaxWidth()) { Text(stringResource(id = config.gotoText)) }
            TextButton(onClick = onClose) { Text(stringResource(id = R.string.guidance_close)) }
        }
    }
}
