/*
 * Renders text in a base color and the font of the given style, with substrings restyled as links
 * and tagged with a "URL" annotation holding their address. Each overload builds the annotated
 * string during composition and hands it to ClickableText. On a click, it looks up the annotation
 * at the tapped character offset and opens it through the composition's URI handler. The first
 * overload takes one link and lets a custom onClick replace opening the URL. The second takes a
 * map of link texts to URLs and calls onClick only when the click misses every link.
 */
package com.welnezo.core.compose.util

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

// Default click action; when still in place, a click on the link opens its URL instead
private val NoOpClickAction: () -> Unit = {}

/**
 * Single-link variant: a supplied onClick handles every click on the text, on the link or
 * elsewhere, and no URL is opened.
 */
@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    color: Color = Color.Black,
    style: TextStyle = TextStyle.Default,
    linkText: String,
    linkUrl: String = "",
    linkColor: Color = Color.Blue,
    fontWeight: FontWeight = FontWeight.Medium,
    textDecoration: TextDecoration? = null,
    onClick: () -> Unit = NoOpClickAction
) {
    val annotatedString = buildAnnotatedString {
        append(fullText)
        addStyle(
            style = SpanStyle(
                color = color,
                fontSize = style.fontSize,
                fontFamily = style.fontFamily,
                fontWeight = style.fontWeight
            ),
            start = 0,
            end = fullText.length
        )

        // Only the first occurrence becomes a link; for fullText "Read our Terms" and linkText
        // "Terms", start is 9 and end is 14. If linkText is absent, indexOf gives -1 and the block
        // below is skipped.
        val start = fullText.indexOf(linkText)
        val end = start + linkText.length

        if (start >= 0) {
            addStyle(
                style = SpanStyle(
                    color = linkColor,
                    fontSize = style.fontSize,
                    fontFamily = style.fontFamily,
                    fontWeight = fontWeight,
                    textDecoration = textDecoration
                ),
                start = start,
                end = end
            )
            addStringAnnotation(
                tag = "URL",
                annotation = linkUrl,
                start = start,
                end = end
            )
        }
    }

    val uriHandler = LocalUriHandler.current

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            if (onClick != NoOpClickAction) {
                // The check compares references with the shared default, so any lambda passed by a
                // caller counts as custom, even an empty one.
                onClick()
            } else {
                annotatedString.getStringAnnotations("URL", offset, offset)
                    .firstOrNull()?.let { annotation ->
                        if (linkUrl.trim().isNotEmpty()) {
                            // annotation.item is linkUrl, so a blank linkUrl leaves the link
                            // styled but inert.
                            uriHandler.openUri(annotation.item)
                        }
                    }
            }
        }
    )
}

@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    color: Color = Color.Black,
    style: TextStyle = TextStyle.Default,
    linkColor: Color = Color.Blue,
    fontWeight: FontWeight = FontWeight.Medium,
    textDecoration: TextDecoration? = TextDecoration.Underline,
    links: Map<String, String> = mapOf(),
    onClick: () -> Unit = {}
) {
    val annotatedString = buildAnnotatedString {
        append(fullText)
        addStyle(
            style = SpanStyle(
                color = color,
                fontSize = style.fontSize,
                fontFamily = style.fontFamily,
                fontWeight = style.fontWeight
            ),
            start = 0,
            end = fullText.length
        )

        // Each entry marks only the first occurrence of its text, and entries whose text is absent
        // are skipped. If two entries overlap, a click there opens the first annotation in the
        // returned list.
        links.forEach { (linkText, linkUrl) ->
            if (fullText.contains(linkText)) {

                val start = fullText.indexOf(linkText)
                val end = start + linkText.length

                addStyle(
                    style = SpanStyle(
                        color = linkColor,
                        fontSize = style.fontSize,
                        fontFamily = style.fontFamily,
                        fontWeight = fontWeight,
                        textDecoration = textDecoration
                    ),
                    start = start,
                    end = end
                )
                addStringAnnotation(
                    tag = "URL",
                    annotation = linkUrl,
                    start = start,
                    end = end
                )
            }
        }
    }

    val uriHandler = LocalUriHandler.current

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            // Clicks outside any link fall back to onClick
            annotatedString.getStringAnnotations("URL", offset, offset)
                .firstOrNull()?.let { annotation ->
                    uriHandler.openUri(annotation.item)
                }
                ?: onClick()

        }
    )
}
