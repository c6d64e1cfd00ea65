package com.welnezo.search.ui.components.technical

import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.ChoiceItemConvertible

/**
 * Converting between [ChoiceDialogState.ChoiceItem] and any provided [String].
 * The `id` will be the same as the `label` of the item.
 */
class StringChoiceItemConvertible(
    val allItems: List<String>,
) : ChoiceItemConvertible<String> {
    /**
     * An unknown id falls back to the first item. An empty list throws NoSuchElementException.
     */
    override fun fromChoiceItem(choiceItem: ChoiceDialogState.ChoiceItem) =
        allItems.firstOrNull { it == choiceItem.id } ?: allItems.first()

    override fun toChoiceItem(item: String): ChoiceDialogState.ChoiceItem = ChoiceDialogState.ChoiceItem(item, item)
}
