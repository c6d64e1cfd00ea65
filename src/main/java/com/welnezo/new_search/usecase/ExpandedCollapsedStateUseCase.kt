/*
 * Declares the one operation that switches the filter screen between expanded and collapsed.
 */
package com.welnezo.new_search.usecase

/** Whether the search filter screen shows all its components or only the main ones. */
interface ExpandedCollapsedStateUseCase {
    fun toggle()
}
