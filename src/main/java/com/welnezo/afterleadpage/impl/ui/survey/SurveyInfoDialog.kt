/*
 * Shows a modal survey prompt with Jetpack Compose. SurveyInfoDialog reports a page view when it
 * first composes, then opens a Dialog and passes its texts and the two button callbacks to
 * InfoDialogContent. That content stacks a title, a description, a divider and two buttons inside
 * a card. PositiveButton and NegativeButton forward their clicks unchanged to the caller's
 * lambdas. The dialog stays on screen for as long as the caller keeps composing it, so the
 * caller's handlers decide when it goes away.
 */
package com.welnezo.afterleadpage.impl.ui.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.welnezo.afterleadpage.impl.R
import com.welnezo.core.compose.util.DefaultButtonNoElevation
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.dividerHeight
import com.welnezo.core.ui.theme.linkTextStyleNormal
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core.ui.theme.spacingXXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview

@Composable
internal fun SurveyInfoDialog(
    title: String,
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit,
    dismissAction: () -> Unit,
    onPageViewed: () -> Unit,
) {

    // Keyed on Unit, this effect runs once when the dialog enters composition and not again on
    // recomposition, so onPageViewed fires once each time the dialog is shown.
    LaunchedEffect(Unit) {
        onPageViewed()
    }
    // Both dismiss flags are false, so a back press or a tap outside does not call
    // onDismissRequest, and dismissAction is not reached by those gestures.
    Dialog(
        onDismissRequest = { dismissAction() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        InfoDialogContent(
            title = title,
            description = description,
            positiveButtonText = positiveButtonText,
            negativeButtonText = negativeButtonText,
            onPositiveAction = onPositiveAction,
            onNegativeAction = onNegativeAction
        )
    }
}

@Composable
private fun Body(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2
    )
}

@Composable
private fun Title(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h2
    )
}

@Composable
private fun InfoDialogContent(
    title: String,
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit,
) {
    // The card fills the width the dialog gives it and takes the height of its content, with
    // corner radius and elevation taken from the theme spacing values.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(spacingXS()),
        backgroundColor = MaterialTheme.as24Colors.materialCardColor,
        elevation = spacingXXS()
    ) {
        Column(
            modifier = Modifier.padding(spacingL()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Equal spacingL gaps separate the title, the description, the divider and the button
            // block, and the divider sets the text apart from the actions.
            Title(text = title)
            Spacer(modifier = Modifier.height(spacingL()))
            Body(text = description)
            Spacer(modifier = Modifier.height(spacingL()))
            Divider(
                color = MaterialTheme.as24Colors.divider,
                thickness = dividerHeight()
            )
            Spacer(modifier = Modifier.height(spacingL()))
            // This inner column centres its children horizontally; that only shows on
            // NegativeButton, which wraps its text, because PositiveButton already fills the
            // width.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The lambdas are wrapped rather than passed directly, so each button calls
                // whichever handler was passed on the latest composition.
                PositiveButton(text = positiveButtonText, onClick = { onPositiveAction() })
                Spacer(modifier = Modifier.height(spacingXXS()))
                NegativeButton(text = negativeButtonText, onClick = { onNegativeAction() })
            }
        }
    }
}

@Composable
private fun NegativeButton(text: String, onClick: () -> Unit) {
    // The transparent background leaves only the bold, link-coloured text visible, and
    // contentPadding keeps a tap area around that text.
    TextButton(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = spacingS(), vertical = spacingXXS())
    ) {
        Text(
            text = text,
            color = colorResource(id = R.color.linkColor),
            fontWeight = FontWeight.Bold,
            style = linkTextStyleNormal,
        )
    }
}

@Composable
private fun PositiveButton(text: String, onClick: () -> Unit) {
    // The button fills the full width and uses the theme's primary colour, but its content colour
    // is fixed to black whatever the theme.
    DefaultButtonNoElevation(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = Color.Black,
        onActionClick = onClick
    )
}

@AutoScoutDefaultPreview
@Composable
private fun SurveyInfoDialogPreview() {
    // The preview uses fixed sample texts and empty callbacks, so both buttons render but do
    // nothing when pressed.
    SurveyInfoDialog(
        title = "title",
        description = "description",
        positiveButtonText = "Yes",
        negativeButtonText = "No",
        onPositiveAction = {},
        onNegativeAction = {},
        dismissAction = {},
        onPageViewed = {}
    )
}
