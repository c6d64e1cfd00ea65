/*
 * Collects text styling: the platform sans serif under an app name, two heading sizes and link
 * styles. getLinkStyledText reads the theme's primary colour, so it can only run inside a
 * composition. linkTextStyleNormal leaves colour unspecified.
 */
package com.welnezo.core.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** The app's sans-serif type face. */
val makeItSans: FontFamily = FontFamily.SansSerif

/**
 * Second-level heading size, 20 sp; the third level below is 16 sp.
 */
val h2FontSize = 20.sp

val h3FontSize = 16.sp

/** [text] styled as a link: in the primary colour, underlined. */
@Composable
fun getLinkStyledText(text: String): AnnotatedString = AnnotatedString(
    text,
    SpanStyle(color = MaterialTheme.colors.primary, textDecoration = TextDecoration.Underline),
)

/** Normal-sized link text: underlined. */
val linkTextStyleNormal = androidx.compose.ui.text.TextStyle(fontSize = 14.sp, textDecoration = TextDecoration.Underline)
