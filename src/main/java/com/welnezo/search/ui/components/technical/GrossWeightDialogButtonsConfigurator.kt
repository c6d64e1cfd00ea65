/*
 * Sets up the gross weight dialog's buttons for `GrossWeightDialogFactory`. Confirming emits a
 * `MinTotalWeight` event built from the dialog's selection. The OK and Cancel labels come from the
 * holder's translations.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal class GrossWeightDialogButtonsConfigurator(
    private val holder: TechnicalDataViewHolder
) : (DialogBuilder.Buttons<ChoiceDialogState>) -> Unit {

    override fun invoke(buttons: DialogBuilder.Buttons<ChoiceDialogState>) {
        configureButtons(buttons)
    }

    private fun configureButtons(buttons: DialogBuilder.Buttons<ChoiceDialogState>) {
        buttons.setOnPositiveAction(MinTotalWeightEventMapper)
        buttons.setPositiveButtonText(holder.translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
        buttons.setNegativeButtonText(holder.translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
    }
}
