/*
 * A list item for the feedback card, tagged with the list it appears on; search results is the
 * only kind.
 */
package com.welnezo.core.ui.feedback.list_feedback.recyclerdelegatesadapter

import com.welnezo.corepresenter.recyclerview.DisplayableItem

/** The "was this helpful?" card of a list, by the list it is [shownOn]. */
data class FeedbackModel(val shownOn: ShownOn) : DisplayableItem {
    enum class ShownOn { SEARCH_RESULTS }
}
