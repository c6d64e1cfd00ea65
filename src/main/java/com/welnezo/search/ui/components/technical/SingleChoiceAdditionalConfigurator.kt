/*
 * Turns on single-choice mode in the dialog builder's additional options; the gross weight dialog
 * applies it.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.dialogs.DialogBuilder

internal object SingleChoiceAdditionalConfigurator : (DialogBuilder.Additional) -> Unit {
    override fun invoke(additional: DialogBuilder.Additional) {
        with(additional) {
            setSingleChoice(true)
        }
    }
}
