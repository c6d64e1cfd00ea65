/*
 * Builds a Compose confirmation screen for deleting an account. A themed surface shows a small
 * centered bar, a title, and a vertically scrolling body with a subtitle, three check-marked
 * bullet lines, a sentence with a privacy link, and a full-width button. The only input is
 * onActionClick, which RemoveAccountView passes unchanged through ContentView to DeleteButton. The
 * only state kept is the remembered scroll position of that body. The nested-scroll interop
 * connection lets the inner scroll cooperate with a nested-scrolling parent from the classic View
 * system.
 */
package com.welnezo.ui.fragments.registration.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.welnezo.R
import com.welnezo.core.compose.util.HyperlinkText
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXL
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview

/**
 * Public entry point. The private composables below read MaterialTheme colors, typography and
 * shapes, so they take whatever As24BaseTheme provides around them.
 */
@Composable
@Suppress("DEPRECATION")
fun RemoveAccountView(onActionClick: () -> Unit) {
    As24BaseTheme {
        // rememberNestedScrollInteropConnection forwards scroll deltas from the inner
        // verticalScroll to an enclosing View-based scrolling parent, so both scroll together
        // instead of fighting over the gesture.
        Surface(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The padding here (L at start, end and bottom, M at top) insets divider, title
                // and body together, so no child adds its own side margins except where noted.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = spacingL(),
                            top = spacingM(),
                            end = spacingL(),
                            bottom = spacingL()
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Order is top to bottom. Only ContentView scrolls, so the divider and title
                    // stay fixed while the body moves under them.
                    TopDivider()
                    Title()
                    ContentView(onActionClick)

                }
            }
        }
    }
}

@Composable
private fun ActionItemView(text: String) {
    // One bullet line: a check-mark icon tinted onSurface, then text offset by spacingS. The row
    // itself is inset spacingS from the start and spaced spacingM above and below.
    Row(
        modifier = Modifier.padding(start = spacingS(), top = spacingM(), bottom = spacingM()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_check_mark),
            contentDescription = "Check",
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = spacingS()),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
private fun ActionItems() {
    // Set with localized texts
    ActionItemView(text = stringResource(id = R.string.delete_account_confirmation_bullet1_label))
    ActionItemView(text = stringResource(id = R.string.delete_account_confirmation_bullet2_label))
    ActionItemView(text = stringResource(id = R.string.delete_account_confirmation_bullet3_label))
}

@Composable
private fun DeleteButton(onActionClick: () -> Unit) {
    // Colors are inverted relative to the screen: the background is onSurface and the content is
    // surface, so the button reads as a solid block against the surface. UI tests find it by the
    // fixed testTag string.
    Button(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = spacingS(), vertical = spacingXL())
        .semantics { testTag = "DIRECT_SALES_INGRESS_BUTTON" },
        shape = MaterialTheme.shapes.small,
        onClick = { onActionClick() },
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colors.surface,
            backgroundColor = MaterialTheme.colors.onSurface
        )) {
        Text(
            text = stringResource(id = R.string.delete_account_confirmation_button_label),
            style = MaterialTheme.typography.button,
            color = MaterialTheme.colors.surface
        )
    }
}

@Composable
private fun Description() {
    Text(
        text = stringResource(id = R.string.delete_account_confirmation_subtitle_label),
        modifier = Modifier.padding(bottom = spacingM()),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2
    )
}

@Composable
private fun DescriptionBottom() {

    // The URL comes from a string resource, so each build flavor or locale can point to its own
    // privacy page.
    val nimmersattPrivacyUrl = stringResource(R.string.branded_default_privacy)
    val privacyLinkLabel = stringResource(R.string.delete_account_confirmation_privacy_link_label)
    // Every literal "%s" in the template is replaced with the link label. For example, "Read our
    // %s." with "privacy policy" becomes "Read our privacy policy.". A positional placeholder such
    // as "%1$s" would be left as is.
    val completeText = stringResource(id = R.string.delete_account_confirmation_privacy_label)
        .replace("%s", privacyLinkLabel)
    // The links map uses the same label string that was inserted above as its key, so the key
    // matches text that really occurs in fullText.
    HyperlinkText(
        modifier = Modifier.padding(start = spacingXXL(), top = spacingL(), end = spacingXXL()),
        fullText = completeText,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2,
        linkColor = MaterialTheme.colors.secondary,
        links = mapOf(
            Pair(
                privacyLinkLabel,
                nimmersattPrivacyUrl
            ))
    )
}

@Composable
private fun Title() {
    // The wrapping full-width Column centers the title horizontally. The title itself carries
    // spacingL padding on all sides.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.delete_account_confirmation_title_label),
            modifier = Modifier.padding(spacingL()),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h1
        )
    }
}

/**
 * Public and scrollable. verticalScroll with rememberScrollState keeps the position across
 * recompositions, so a long body (for example with large fonts) stays reachable down to the
 * button.
 */
@Composable
fun ContentView(onActionClick: () -> Unit) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Description()
        ActionItems()
        DescriptionBottom()
        DeleteButton(onActionClick)

    }
}

@Composable
private fun TopDivider() {
    // wrapContentSize(Alignment.Center) centers the fixed-size Box within the full-width column.
    // clip comes before background so the fill is painted with rounded corners. In the reverse
    // order the corners would be square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
    ) {
        Box(
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.cc_service_divider_width))
                .height(dimensionResource(id = R.dimen.cc_service_divider_height))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.cc_service_divider_shape)))
                .background(MaterialTheme.as24Colors.divider)
        )
    }
}

/**
 * Preview passes an empty lambda, so tapping the button does nothing there.
 */
@AutoScoutDefaultPreview
@Composable
private fun RemoveAccountViewPreview() {
    RemoveAccountView {}
}
