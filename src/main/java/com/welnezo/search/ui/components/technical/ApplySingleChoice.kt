package com.welnezo.search.ui.components.technical

import com.welnezo.dialogs.DialogBuilder

/**
 * Stateless object, so one instance can serve every dialog that enables single choice.
 */
internal object ApplySingleChoice : (DialogBuilder.AdditionalBuilder) -> Unit {
    override fun invoke(additionalBuilder: DialogBuilder.AdditionalBuilder) {
        additionalBuilder.apply {
            setSingleChoice(true)
        }
    }
}
