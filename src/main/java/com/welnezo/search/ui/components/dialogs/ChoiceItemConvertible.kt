/*
 * Lets a choice dialog show values of any type T and turn the user's picks back into T.
 */
package com.welnezo.search.ui.components.dialogs

/**
 * Converts between a dialog's choice item and the value it stands for.
 */
interface ChoiceItemConvertible<T> {
    fun fromChoiceItem(choiceItem: ChoiceDialogState.ChoiceItem): T

    fun toChoiceItem(item: T): ChoiceDialogState.ChoiceItem
}
