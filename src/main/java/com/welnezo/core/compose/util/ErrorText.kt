/*
 * Renders one error message in the theme's caption style and error colour, so it follows theme
 * changes.
 */
package com.welnezo.core.compose.util

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** A line of error text in the theme's error colour. */
@Composable
fun ErrorText(text: String) {
    Text(text = text, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
}
