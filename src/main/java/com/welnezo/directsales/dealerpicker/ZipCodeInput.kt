/*
 * Holds two Compose zip-code fields. Each keeps the typed text in rememberSaveable state, so it
 * survives recreation, and forwards every edit to onQueryChanged, which owns the query logic. The
 * suggestion view adds a search key action and a tappable list below the field. Both fields carry
 * the test tag "DEALER_SELECTION_POSTAL_CODE", so a test must scope by the outer tag when both are
 * on screen.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.directsales.R

/** A zip code field that reports each change. */
@Composable
fun ZipCodeInputField(onQueryChanged: (String) -> Unit, modifier: Modifier = Modifier) {
    // The text starts empty and no parameter drives it, so the caller cannot reset or prefill this
    // field.
    var text by rememberSaveable { mutableStateOf("") }
    // The number keyboard only changes which keys are offered. onValueChange accepts any text, so
    // pasted non-digits still reach onQueryChanged.
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onQueryChanged(it) },
        modifier = modifier.fillMaxWidth().testTag("DEALER_SELECTION_POSTAL_CODE"),
        label = { Text(stringResource(R.string.direct_sales_dealer_zip_label)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}

/** A zip code field with suggestions below it: a suggestion applies its zip code, search applies the query. */
@Composable
fun ZipCodeSuggestionView(
    onApplyZipCodeClick: (String) -> Unit,
    suggestions: List<String>,
    onSearchClick: (String) -> Unit,
    onQueryChanged: (String) -> Unit,
    query: String,
    testTag: String
) {
    // query is read only on first composition. A later change of query does not update the field,
    // because the saved text wins.
    var text by rememberSaveable { mutableStateOf(query) }
    // The caller's testTag goes on the whole column, which tells apart several suggestion views in
    // tests.
    Column(Modifier.padding(spacingL()).testTag(testTag)) {
        // Search sends the field's local text, not the query parameter. After any typing the two
        // may differ.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it; onQueryChanged(it) },
            modifier = Modifier.fillMaxWidth().testTag("DEALER_SELECTION_POSTAL_CODE"),
            label = { Text(stringResource(R.string.direct_sales_dealer_zip_label)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchClick(text) }),
            singleLine = true
        )
        // A tap applies the suggestion up to its first space, so "12345 Town" applies "12345". A
        // suggestion with no space is applied whole.
        suggestions.forEach { suggestion ->
            Text(
                suggestion,
                Modifier.fillMaxWidth().clickable { onApplyZipCodeClick(suggestion.substringBefore(' ')) }.padding(spacingS()),
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
