/*
 * Provides a string converter for choice-dialog items and a helper that turns a nullable state
 * flow into a stream of one derived slice. The helper skips null states and repeated values, and
 * runs a side effect for each new value.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.components

import com.welnezo.search.ui.components.dialogs.ChoiceDialogState
import com.welnezo.search.ui.components.dialogs.ChoiceItemConvertible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

fun choiceConverter(): ChoiceItemConvertible<String> = object : ChoiceItemConvertible<String> {
    override fun fromChoiceItem(choiceItem: ChoiceDialogState.ChoiceItem): String {
        return choiceItem.id
    }

    override fun toChoiceItem(item: String): ChoiceDialogState.ChoiceItem {
        return ChoiceDialogState.ChoiceItem(item, item)
    }
}

fun <T, R : Any> MutableStateFlow<T?>.flowOnState(
    distinct: T.() -> R?,
    onEach: (R) -> Unit
): Flow<R> {
    // Null states and null selector results are dropped. Only changed values reach onEach, so
    // slices A, A, B fire it twice. Nothing runs until the flow is collected.
    return mapNotNull { it?.distinct() }.distinctUntilChanged()
        .onEach { onEach(it) }
}
