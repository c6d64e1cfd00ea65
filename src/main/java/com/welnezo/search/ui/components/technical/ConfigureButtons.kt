/*
 * Fills in a choice dialog's buttons so that the positive action yields a MaxTotalWeight event,
 * and takes both button labels from the holder's translations.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.dialogs.ChoiceDialogState

internal class ConfigureButtons(
    private val holder: TechnicalDataViewHolder
) : (DialogBuilder.Buttons<ChoiceDialogState>) -> Unit {
    override fun invoke(buttonsBuilder: DialogBuilder.Buttons<ChoiceDialogState>) {
        buttonsBuilder.apply {
            // Each call builds a fresh action on the same holder, which passes the dialog's
            // selected items unchanged into the event.
            setOnPositiveAction(MaxTotalWeightAction(holder))
            setPositiveButtonText(holder.translations.get(ConstantsTranslationKeys.GENERAL_OK_LABEL))
            setNegativeButtonText(holder.translations.get(ConstantsTranslationKeys.GENERAL_CANCEL_LABEL))
        }
    }
}
