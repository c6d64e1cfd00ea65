/*
 * Builds Spanned text that shows a string in gray and marks needle hits in black on yellow.
 * highlight marks each whole line that contains the needle, using the precompiled regex.
 * highlightAllWords marks only the literal needle occurrences. Both match case-insensitively. With
 * a null needle, highlight returns unstyled text and highlightAllWords returns all-gray text.
 */
package com.welnezo.development

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

@Suppress("detekt:LongLine")
internal data class HighlightingSpanBuilder(val needle: String?) {
    private val pattern: Regex? =
        needle?.let {
            // MULTILINE with ^ and $ makes each match span the whole line containing the needle,
            // matched case-insensitively. The needle is matched as plain text.
            Regex("^.*${Regex.escape(needle)}.*$", options = setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE))
        }

    /**
     * Returns the start offsets of non-overlapping literal matches of substr. For example,
     * haystack "abAb", substr "ab", caseInsensitive true gives [0, 2]. A null haystack gives an
     * empty list. An empty substr matches at every index, so "ab" gives [0, 1, 2].
     */
    private fun findMatchStarts(haystack: String?, substr: String, caseInsensitive: Boolean): List<Int> {
        return haystack?.run {
            val regexp =
                if (caseInsensitive) Regex(Regex.escape(substr), RegexOption.IGNORE_CASE) else Regex(Regex.escape(substr))
            regexp.findAll(haystack).map { it.range.start }.toList()
        } ?: listOf()
    }

    fun highlight(haystack: String): Spanned {
        if (pattern == null) {
            return SpannableString(haystack)
        } else {
            val spannable = SpannableStringBuilder(haystack)
            // The gray base span is set first, and the match spans are added after it over the
            // same text. INCLUSIVE_INCLUSIVE lets each span grow if text is later inserted at its
            // edges.
            spannable.setSpan(
                ForegroundColorSpan(Color.GRAY),
                0,
                haystack.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // IntRange.last is inclusive, while setSpan takes an exclusive end. For example, the
            // line "foo bar" matched at offset 4 has range 4..10 and becomes span 4 to 11. Because
            // ".*" stops before a line break, the newline itself is never highlighted.
            pattern.findAll(haystack)
                .map { it.range.let { it.first to it.last + 1 } }
                .toList()
                .map { (start: Int, endExcl: Int) ->
                    val color = Color.BLACK
                    spannable.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        endExcl,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannable.setSpan(
                        BackgroundColorSpan(Color.YELLOW),
                        start,
                        endExcl,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            return spannable
        }
    }

    fun highlightAllWords(haystack: String): Spanned {
        val spans = SpannableStringBuilder(haystack)
        spans.setSpan(
            ForegroundColorSpan(Color.GRAY),
            0,
            haystack.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // A null needle skips the marking, leaving only the gray base span.
        needle?.let { searchString ->
            findMatchStarts(haystack, searchString, true).map {
                // The span length is the needle's length, starting at each offset from
                // findMatchStarts. With the needle "ab" at offset 2, the span covers 2 to 4.
                spans.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    it,
                    it + searchString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spans.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    it,
                    it + searchString.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        return spans
    }
}
