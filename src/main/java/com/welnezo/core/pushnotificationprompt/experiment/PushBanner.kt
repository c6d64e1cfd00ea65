/*
 * Draws a push-notification opt-in banner in Jetpack Compose. PushBanner stacks the following top
 * to bottom in a fixed-height, centred column: a small divider bar, an image, a title, body text,
 * an accept button and a reject link. It passes its two callbacks down, so the button runs
 * onConfirm and the link runs onDismiss, and both callbacks default to doing nothing. The helper
 * composables hold no state and read strings, dimensions and colours from resources and the theme.
 */
package com.welnezo.core.pushnotificationprompt.experiment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.welnezo.core.R
import com.welnezo.core.compose.util.DefaultButtonWithNoElevation
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.getLinkStyledText
import com.welnezo.core.ui.theme.h2FontSize
import com.welnezo.core.ui.theme.h3FontSize
import com.welnezo.core.ui.theme.makeItSans
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingXL
import com.welnezo.core.ui.theme.spacingXXL

@Composable
internal fun PushBanner(
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column's height comes from push_opt_dialog_height, and Arrangement.Center
        // splits any spare height evenly above and below the children.
        Column(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.push_opt_dialog_height))
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(
                    start = spacingXXL(),
                    top = spacingM(),
                    end = spacingXXL(),
                    bottom = spacingM(),
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The call order here is the on-screen order from top to bottom.
            Divider()
            ImageHeader()
            Title()
            BodyText()

            PositiveButton { onConfirm() }
            NegativeLinkButton { onDismiss() }
        }
    }
}

@Composable
internal fun BodyText() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingM(), bottom = spacingXL()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The colour and weight are set both as parameters and inside style. Explicit Text
        // parameters take precedence over the style's values, so here both give the same Normal
        // weight and onSurface colour.
        Text(
            text = stringResource(id = R.string.push_opt_in_banner_body),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Normal,
            style = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = h3FontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = makeItSans,
                textAlign = TextAlign.Center,
            )
        )
    }
}

@Composable
internal fun ImageHeader() {
    // This fixed English description is what accessibility services read for the image.
    Image(
        painter = painterResource(R.drawable.ic_push_opt_in_dialog),
        contentDescription = "Push Opt In Banner",
        modifier = Modifier.padding(
            top = spacingM()
        ),
    )
}


@Composable
internal fun Title() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacingM()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fontWeight parameter overrides the style's FontWeight.Normal, so the title renders
        // bold. Unlike BodyText, it sets no textAlign, so a title that wraps stays start-aligned
        // inside its centred column.
        Text(
            text = stringResource(id = R.string.push_opt_in_banner_title),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = h2FontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = makeItSans,
            )
        )
    }
}

@Composable
private fun Divider() {
    // fillMaxWidth followed by wrapContentSize(Center) centres the narrow bar horizontally, even
    // though this column's own horizontalAlignment is Start.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = spacingM(),
                bottom = spacingM()
            )
            .wrapContentSize(
                align = Alignment.Center
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clip comes before background so the divider colour is painted only inside the rounded
        // shape. The width, height and corner radius all come from the share_divider dimensions.
        Box(
            Modifier
                .width(dimensionResource(id = R.dimen.share_divider_width))
                .height(dimensionResource(id = R.dimen.share_divider_height))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.share_divider_shape)))
                .background(MaterialTheme.as24Colors.divider)
        )
    }
}

@Composable
private fun NegativeLinkButton(onClick: () -> Unit) {
    // fillMaxSize lets the link take whatever height is left in the fixed-height parent column.
    // TextAlign.Center then centres the text across the full width.
    ClickableText(
        text = getLinkStyledText(
            stringResource(id = R.string.push_opt_in_cta_reject)
        ),
        modifier = Modifier
            .fillMaxSize()
            .padding(top = spacingXL()),
        style = TextStyle(
            textAlign = TextAlign.Center,
        ),
        onClick = { onClick() }
    )
}

@Composable
private fun PositiveButton(onClick: () -> Unit) {
    // The string resource id and click lambda are passed positionally to
    // DefaultButtonWithNoElevation.
    DefaultButtonWithNoElevation(
        R.string.push_opt_in_cta_accept,
        { onClick() },
    )
}

/**
 * The preview renders on the given device profile with a background drawn behind the content.
 */
@Preview(
    device = "id:pixel_7_pro",
    showBackground = true,
)
@Composable
private fun SuccessMessagePreview() {
    As24BaseTheme {
    }
}
