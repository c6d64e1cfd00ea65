/*
 * Lists what the presenter can set on the editor: its text, close handling, titles, loading, hint,
 * errors and a close confirmation.
 */
package com.welnezo.notes.editing

/**
 * The note editor as its presenter drives it.
 */
interface EditView {
    /** The note's text in the editor. */
    var contentText: String

    /** Runs when the user closes the editor, while [interceptClose] is true. */
    var doOnClose: () -> Unit

    /** Whether closing runs [doOnClose] instead of closing. */
    var interceptClose: Boolean

    fun singleLineTitle(title: String)

    fun multiLineTitle(title: String, subtitle: String)

    fun setLoading(loading: Boolean)

    fun showHint(hint: String)

    /**
     * retry runs when the user taps the error's button.
     */
    fun showError(title: String, button: String, retry: () -> Unit)

    /**
     * onConfirm runs only on the close button; dismissButton just closes the prompt.
     */
    fun confirmClose(title: String, closeButton: String, dismissButton: String, onConfirm: () -> Unit)
}
