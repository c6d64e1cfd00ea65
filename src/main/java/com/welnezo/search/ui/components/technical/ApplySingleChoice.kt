/*
 * Used as a function value, it turns on single choice in the given DialogBuilder.Additional and
 * changes nothing else.
 */
package com.welnezo.search.ui.components.technical

import com.welnezo.dialogs.DialogBuilder

internal object ApplySingleChoice : (DialogBuilder.Additional) -> Unit {
    override fun invoke(additionalBuilder: DialogBuilder.Additional) {
        additionalBuilder.apply {
            setSingleChoice(true)
        }
    }
}
