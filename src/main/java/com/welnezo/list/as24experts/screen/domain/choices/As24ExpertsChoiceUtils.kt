/*
 * Groups the fixed answers into three questions and maps each answer to the search parameter key
 * it fills. sameQuestion treats price and free-text answers as one question per class, and treats
 * fixed answers as one question when they fill the same key. Couple and BigFamily, for example,
 * both fill the body key, so they count as one question, and the use case keeps only one of them.
 */
package com.welnezo.list.as24experts.screen.domain.choices

/** The questions' answers and the search parameter each answer sets. */
object As24ExpertsChoiceUtils {
    val family = listOf(As24ExpertsChoice.Single, As24ExpertsChoice.Couple, As24ExpertsChoice.SmallFamily, As24ExpertsChoice.BigFamily)
    val use = listOf(As24ExpertsChoice.City, As24ExpertsChoice.Mixed, As24ExpertsChoice.LongDistance)
    val driving = listOf(As24ExpertsChoice.Relaxed, As24ExpertsChoice.Sporty)

    /**
     * Keyed by the answer lists, so a lookup scans the entries for the list that contains a
     * choice.
     */
    private val parameters = mapOf(family to "cars:bodies:body_type_id", use to "cars:fuel:fuel_type", driving to "cars:power:from")

    /** The answer of [list] among [choices], if one was given. */
    fun getSelectedFor(list: List<As24ExpertsChoice>, choices: List<Choice>) = choices.firstOrNull { it in list } as As24ExpertsChoice?

    fun getPrice(choices: List<Choice>) = choices.filterIsInstance<As24ExpertsPriceChoice>().firstOrNull()

    /**
     * The first free-text answer, or null when none was given.
     */
    fun getFreetext(choices: List<Choice>) = choices.filterIsInstance<As24ExpertsFreetextChoice>().firstOrNull()

    /** The search parameter [choice] sets; none for the free text. */
    fun choiceToConstantSearchParameter(choice: Choice): String? = when (choice) {
        is As24ExpertsPriceChoice -> "cars:price_public:to".takeIf { choice.choice != null }
        is As24ExpertsChoice -> parameters.entries.firstOrNull { choice in it.key }?.value
        else -> null
    }

    /** Whether [a] and [b] answer the same question. */
    fun sameQuestion(a: Choice, b: Choice) = a::class == b::class && a !is As24ExpertsChoice ||
        a is As24ExpertsChoice && b is As24ExpertsChoice && choiceToConstantSearchParameter(a) == choiceToConstantSearchParameter(b)
}
