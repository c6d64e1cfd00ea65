/*
 * Turns one regex match of an HTML entity into replacement text, or, when type is 0, reports
 * allowNumeric to a channel invitation preference handler. Match groups are tried in order: group
 * 5, then group 4, then named, decimal or hex entities in groups 1 to 3, but those only when
 * allowNumeric is set.
 */
package com.sendbird.android

import com.sendbird.android.handler.ChannelInvitationPreferenceHandler
import org.intellij.markdown.html.entities.Entities
import org.intellij.markdown.html.entities.EntityConverter
import kotlin.text.MatchResult

internal class HtmlEntityReplacer(private val allowNumeric: Boolean, private val type: Byte) :
    Function1<Any, Any?> {
    // type 0 reports an invitation preference; any other type turns one entity or escape match into its text
    override fun invoke(matchResult: Any): Any? {
        when (type.toInt()) {
            0 -> return (matchResult as ChannelInvitationPreferenceHandler).onResult(
                allowNumeric,
                null
            )

            else -> {
                // Group 5 is read only when the match has more than five groups, because indexing
                // past the pattern's groups throws; groups 1 to 4 are read unchecked.
                val groups = (matchResult as MatchResult).groups
                val ch: Char?
                if (groups.size > 5 && groups[5] != null) {
                    return groups[5]!!.value[0].let { EntityConverter.a[it] ?: it.toString() }
                } else if (groups[4] != null) {
                    // When group 4's first character has no entry, the whole match is returned
                    // unchanged instead of being escaped.
                    return EntityConverter.a[groups[4]!!.value[0]] ?: matchResult.value
                } else if (allowNumeric) {
                    val code = if (groups[1] != null) {
                        Entities.map[matchResult.value]?.toInt()
                    } else if (groups[2] != null) {
                        // Decimal and hex text both go through toInt: group 2 "65" and group 3
                        // "41" each give 65, which becomes 'A'.
                        groups[2]!!.value.toInt()
                    } else if (groups[3] != null) {
                        groups[3]!!.value.toInt(16)
                    } else {
                        null
                    }
                    ch = code?.toChar()
                } else {
                    ch = null
                }

                if (ch != null) {
                    return (EntityConverter.a[ch] ?: ch.toString())
                } else {
                    // Anything left undecoded is escaped, e.g. a match "&zz;" becomes "&amp;zz;".
                    return "&amp;${matchResult.value.substring(1)}"
                }
            }
        }
    }
}
