/*
 * Each event names its target row by position. Only SetVariant carries data, the typed variant
 * text; the others name just the action, such as editing, deleting, or showing or hiding the
 * variant field.
 */
package com.welnezo.search.ui.components.makemodel.events

/** What the user did on the make/model row at [position]. */
sealed class MakeModelSelectionEvent {
    abstract val position: Int

    data class Edit(override val position: Int) : MakeModelSelectionEvent()

    data class Delete(override val position: Int) : MakeModelSelectionEvent()

    data class SetVariant(override val position: Int, val variant: String) : MakeModelSelectionEvent()

    data class DeleteVariant(override val position: Int) : MakeModelSelectionEvent()

    data class ShowVariantField(override val position: Int) : MakeModelSelectionEvent()

    data class HideVariantField(override val position: Int) : MakeModelSelectionEvent()
}
