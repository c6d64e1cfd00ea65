package com.welnezo.search.ui.components.technical

import com.welnezo.dialogs.DialogBuilder

/**
 * Stateless, so one shared instance serves every single-choice dialog.
 */
internal object SingleChoiceAdditionalConfigurator : (DialogBuilder.AdditionalBuilder) -> Unit {
    override fun invoke(additional: DialogBuilder.AdditionalBuilder) {
        with(additional) {
            setSingleChoice(true)
        }
    }
}
