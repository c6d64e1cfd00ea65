/*
 * Keeps the expanded flag in a state flow that observers read and that toggle flips.
 */
package com.welnezo.new_search.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Starts collapsed; each toggle flips it. */
class ExpandedCollapsedStateUseCaseImpl @Inject constructor() : ExpandedCollapsedStateUseCase {
    private val mutableExpanded = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = mutableExpanded.asStateFlow()

    override fun toggle() {
        // From false, one toggle gives true and a second gives false again; each flip differs from
        // the current value, so it is always emitted.
        mutableExpanded.value = !mutableExpanded.value
    }
}
