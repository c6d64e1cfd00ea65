/*
 * Renders a full-width, single-line search field with a clear button, plus an error caption that
 * appears beneath it only while isError is true. The caller owns the text. The field shows the
 * value passed in, and every edit, including a clear, goes out through onValueChange. The caller
 * must pass the new string back, or the displayed text will not change. Two previews show the
 * field with the error state on and off.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.colorError
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core_compose.gridviewcomponent.MakeModelInputTextTags
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.search.R

/**
 * The values parameter adds padding around the text field only, inside the outer spacingL padding.
 * Its default of zero adds nothing extra. The tags parameter supplies the test tag, and a null
 * inputTextTag falls back to an empty tag.
 */
@Composable
fun InputTextComponent(
    value: String,
    isError: Boolean,
    values: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    onValueChange: (String) -> Unit,
    tags: MakeModelInputTextTags
) {
    // The focus manager is read during composition so the Done keyboard action can later remove
    // focus from the field.
    val focusManager = LocalFocusManager.current

    // The spacingL padding applies to the whole column, so the error caption is inset by the same
    // amount as the field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacingL()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Start and end are taken from values resolved with a fixed left-to-right direction. For
        // example, PaddingValues(start = 8.dp) yields a left value of 8dp, which is then applied
        // as start. The error colours take effect only while isError is true.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.calculateLeftPadding(LayoutDirection.Ltr),
                    end = values.calculateRightPadding(LayoutDirection.Ltr),
                    top = values.calculateTopPadding(),
                    bottom = values.calculateBottomPadding()
                )
                .testTag(tags.inputTextTag ?: ""),
            textStyle = MaterialTheme.typography.body2,
            label = { Text(text = stringResource(id = R.string.make_model_search_brand_label)) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "leading icon"
                )
            },
            trailingIcon = {
                Icon(
                    modifier = Modifier.clickable { onValueChange("") },
                    painter = painterResource(R.drawable.cancel_grey),
                    contentDescription = "clear icon"
                )
            },
            isError = isError,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = MaterialTheme.colors.onSurface,
                cursorColor = MaterialTheme.colors.onSurface,
                errorCursorColor = colorError,
                focusedBorderColor = MaterialTheme.colors.onSurface,
                errorBorderColor = colorError,
                errorLeadingIconColor = colorError,
                focusedLabelColor = MaterialTheme.colors.onSurface,
                errorLabelColor = colorError
            )
        )
        // The caption is added only in the error state, so the column grows taller when an error
        // appears and shrinks when it clears.
        if (isError) {
            renderErrorText()
        }
    }
}

/**
 * Shows the not-found message in the error colour with the caption style.
 */
@Composable
private fun renderErrorText() {
    Text(
        text = stringResource(R.string.general_brand_notfound_label),
        color = colorError,
        style = MaterialTheme.typography.caption
    )
}

/**
 * Previews the error state, with text filled in and the error caption visible.
 */
@AutoScoutDefaultPreview
@Composable
private fun renderPreview() {
    As24BaseTheme {
        InputTextComponent(
            value = "Lorem Ipsum",
            isError = true,
            onValueChange = { },
            tags = MakeModelInputTextTags()
        )
    }
}

/**
 * Previews the same text with isError set to false, so no error caption is shown.
 */
@AutoScoutDefaultPreview
@Composable
private fun renderEmptyPreview() {
    As24BaseTheme {
        InputTextComponent(
            value = "Lorem Ipsum",
            isError = false,
            onValueChange = { },
            tags = MakeModelInputTextTags()
        )
    }
}
