/*
 * Converts the confirmed dialog state into a `Search` by building a new holder `FuelTypeConverter`
 * on each call.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.core.business.search.Search
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal class FuelTypeSearchConverter(
    private val holder: TechnicalDataViewHolder,
    private val convertible: StringChoiceItemConvertible
) : (ChoiceDialogState) -> Search {

    override fun invoke(state: ChoiceDialogState) =
        holder.FuelTypeConverter(convertible).convertToExternal(state)
}
