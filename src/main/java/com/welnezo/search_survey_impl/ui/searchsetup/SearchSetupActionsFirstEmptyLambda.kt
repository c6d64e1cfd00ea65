/*
 * A single shared handler with no arguments that does nothing when invoked.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

internal object SearchSetupActionsFirstEmptyLambda : () -> Unit {

    @Suppress("detekt:EmptyFunctionBlock")
    override fun invoke() {
        // No-op handler.
    }
}
