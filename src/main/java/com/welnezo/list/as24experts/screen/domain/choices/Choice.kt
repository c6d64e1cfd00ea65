/*
 * Models the questionnaire answers. The fixed answers are singleton objects carrying an id,
 * display text and the search option ids they select. Price and free-text answers carry the user's
 * own value. All of them share the Choice marker, so they can sit in one list.
 */
package com.welnezo.list.as24experts.screen.domain.choices

/** An answer of the AS24 Experts questionnaire. */
interface Choice

/** One of the offered answers, [text] as shown, standing for the search option [ids]. */
open class As24ExpertsChoice(val id: String, val text: String, val ids: List<String> = listOf(id)) : Choice {
    /**
     * ids defaults to the id itself, but every fixed answer here passes its own list. A list may
     * hold several options, e.g. Couple selects two.
     */
    object Single : As24ExpertsChoice("single", "Just me", listOf("1"))
    object Couple : As24ExpertsChoice("couple", "Two of us", listOf("1", "3"))
    object SmallFamily : As24ExpertsChoice("small_family", "Small family", listOf("6", "5"))
    object BigFamily : As24ExpertsChoice("big_family", "Big family", listOf("12", "4"))
    object City : As24ExpertsChoice("city", "In the city", listOf("E"))
    object Mixed : As24ExpertsChoice("mixed", "In and out of town", listOf("B"))
    object LongDistance : As24ExpertsChoice("long_distance", "Long distances", listOf("D"))
    object Relaxed : As24ExpertsChoice("relaxed", "Relaxed", listOf("55"))
    object Sporty : As24ExpertsChoice("sporty", "Sporty", listOf("150"))
}

/** The most the user wants to spend. */
data class As24ExpertsPriceChoice(val choice: Long?) : Choice

/** Anything else the user asks for, in their words. */
data class As24ExpertsFreetextChoice(val choice: String) : Choice
