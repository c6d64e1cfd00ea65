/*
 * A single shared top-bar handler with no arguments that does nothing when invoked.
 */
package com.welnezo.search_survey_impl.ui.searchsetup

internal object SearchSetupTopBarEmptyLambda : () -> Unit {

    @Suppress("detekt:EmptyFunctionBlock")
    override fun invoke() {
        // No-op handler.
    }
}
