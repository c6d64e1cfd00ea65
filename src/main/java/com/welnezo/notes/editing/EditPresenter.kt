/*
 * Defines the presenter's lifecycle: bind with the view and its parameters, later unbind.
 */
package com.welnezo.notes.editing

/**
 * Loads the note into the editor and saves it when the editor closes.
 */
interface EditPresenter {
    fun bind(view: EditView, parameters: EditParameters)

    fun unbind()
}
