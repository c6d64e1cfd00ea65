/*
 * Turns a doors or seats range filter of a Search into display text made of prefixes, values and a
 * translated unit. build accepts only keys from the two fixed sets and looks up their from and to
 * selections. For any other key it returns null. buildRangeLabel joins the first option of each
 * side with that side's parameter default value as a prefix. labelFor picks the seats or doors
 * translation.
 */
package com.welnezo.filterui.ui.labels

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.utils.formatters.trimmedOrNull
import javax.inject.Inject

class DoorsAndSitsLabelBuilder @Inject constructor(
    private val translations: As24Translations,
) : LabelBuilder {

    /**
     * Matching uses SearchParameterKey equality, so a key counts only if it carries the same from
     * and to parameter names as one listed here.
     */
    private val doorsKeys = setOf(
        SearchParameterKey("cars:doors:from", "cars:doors:to"),
        SearchParameterKey("bikes:doors:from", "bikes:doors:to"),
        SearchParameterKey("caravans:doors:from", "caravans:doors:to"),
        SearchParameterKey("transporters:doors:from", "transporters:doors:to")
    )

    private val seatsKeys = setOf(
        SearchParameterKey("cars:seats:from", "cars:seats:to"),
        SearchParameterKey("bikes:seats:from", "bikes:seats:to"),
        SearchParameterKey("caravans:seats:from", "caravans:seats:to"),
        SearchParameterKey("transporters:seats:from", "transporters:seats:to")
    )

    override fun build(search: Search, key: SearchParameterKey): String? {
        return if (seatsKeys.contains(key) || doorsKeys.contains(key)) {
            // The to side is looked up only when the key names one; otherwise it stays null, and
            // only the from side can produce text.
            buildRangeLabel(
                search.findSelection(key.parameterKeyFromOrDefault),
                key.parameterTo?.let { search.findSelection(it) },
                key
            )
        } else {
            null
        }
    }

    private fun buildRangeLabel(
        from: Selection?,
        to: Selection?,
        key: SearchParameterKey
    ): String? {
        val fromOption = from?.options?.firstOrNull()
        val labelFrom = getLabelWithUnit(fromOption)
        val toOption = to?.options?.firstOrNull()
        val labelTo = getLabelWithUnit(toOption)

        // The parameters' default values act as prefix text, not as fallback values, and an absent
        // one is left out. With prefixes "from" and "to", labels "2" and "5", and a doors
        // translation "doors", the result is "from 2 to 5 doors".
        val displayFrom = from?.parameter?.defaultValue?.trimmedOrNull()
        val displayTo = to?.parameter?.defaultValue?.trimmedOrNull()

        // With both sides set, the text is the from prefix and label, then the to prefix and
        // label, then the translated seats or doors label, all space-separated; a missing prefix
        // is left out. One side alone keeps only its own pair, and neither side gives null.
        return when {
            labelFrom != null && labelTo != null -> listOfNotNull(displayFrom, labelFrom, displayTo, labelTo, labelFor(key)).joinToString(" ")
            labelFrom != null -> listOfNotNull(displayFrom, labelFrom, labelFor(key)).joinToString(" ")
            labelTo != null -> listOfNotNull(displayTo, labelTo, labelFor(key)).joinToString(" ")
            else -> null
        }
    }

    private fun labelFor(key: SearchParameterKey) =
        when {
            seatsKeys.contains(key) -> translations[ConstantsTranslationKeys.VEHICLE_SEATS_LABEL]
            doorsKeys.contains(key) -> translations[ConstantsTranslationKeys.VEHICLE_DOORS_LABEL]
            else -> ""
        }
}
