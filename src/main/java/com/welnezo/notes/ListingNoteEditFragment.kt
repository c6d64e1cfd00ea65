/*
 * Hosts the note editor screen as the passive view of EditPresenter. onViewCreated hands this view
 * and its parcelled EditParameters to the presenter, which then pushes titles, text, loading,
 * hints, errors and close prompts back through the EditView members. Back presses go through an
 * OnBackPressedCallback whose enabled flag is the view's interceptClose, so while that flag is on,
 * back runs doOnClose instead of leaving. The presenter is unbound in onDestroyView, so it is
 * detached before the view goes away.
 */
package com.welnezo.notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.welnezo.R
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.notes.editing.EditParameters
import com.welnezo.notes.editing.EditPresenter
import com.welnezo.notes.editing.EditView
import javax.inject.Inject

/**
 * The note editor of a listing; closing it (back or the toolbar's arrow) saves the note.
 */
class ListingNoteEditFragment : AbstractAs24Fragment(), EditView {

    @Inject
    lateinit var presenter: EditPresenter

    /**
     * Starts enabled, so back presses are intercepted until interceptClose is turned off.
     */
    private val closeCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = doOnClose()
    }

    /**
     * Looked up on each access, so it may only be used while the view exists; requireView throws
     * otherwise.
     */
    private val content get() = requireView().findViewById<EditText>(R.id.notes_edit_content)

    override var contentText: String
        get() = content.text.toString()
        set(value) = content.setText(value)

    /**
     * Defaults to doing nothing, so a back press before the presenter sets it is swallowed while
     * the callback is enabled.
     */
    override var doOnClose: () -> Unit = {}

    /**
     * Backed directly by the callback's enabled flag; turning it off lets the next back press
     * reach the dispatcher's other handlers and close the screen.
     */
    override var interceptClose: Boolean
        get() = closeCallback.isEnabled
        set(value) {
            closeCallback.isEnabled = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_listing_note_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view registers it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeCallback)
        // The arguments must carry the parameters set by the companion invoke; the !! throws when
        // the fragment is created without them.
        presenter.bind(this, requireArguments().getParcelable(PARAMETERS)!!)
    }

    override fun onDestroyView() {
        // Unbinds before super so the presenter is detached while the view still exists.
        presenter.unbind()
        super.onDestroyView()
    }

    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withTopLeftBackArrowIcon()
    }

    override fun isBottomBarEnabled() = false

    override fun singleLineTitle(title: String) {
        requireView().findViewById<TextView>(R.id.notes_edit_title).text = title
    }

    /**
     * Reuses singleLineTitle for the title, then shows the subtitle view, which only this call
     * makes visible.
     */
    override fun multiLineTitle(title: String, subtitle: String) {
        singleLineTitle(title)
        requireView().findViewById<TextView>(R.id.notes_edit_subtitle).apply {
            text = subtitle
            isVisible = true
        }
    }

    override fun setLoading(loading: Boolean) {
        // The text field is disabled while loading is reported, so the user can't type into it
        // meanwhile.
        requireView().findViewById<View>(R.id.notes_edit_progress).isVisible = loading
        content.isEnabled = !loading
    }

    override fun showHint(hint: String) {
        content.hint = hint
    }

    override fun showError(title: String, button: String, retry: () -> Unit) {
        // The snackbar stays until it is dismissed or its action is tapped; the action runs retry.
        Snackbar.make(requireView(), title, Snackbar.LENGTH_INDEFINITE).setAction(button) { retry() }.show()
    }

    /**
     * Only the positive button runs onConfirm; the negative button just dismisses the dialog.
     */
    override fun confirmClose(title: String, closeButton: String, dismissButton: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setPositiveButton(closeButton) { _, _ -> onConfirm() }
            .setNegativeButton(dismissButton, null)
            .show()
    }

    companion object {
        /**
         * Argument key of the parcelled EditParameters, prefixed with the class name so it stays
         * apart from other keys in the bundle.
         */
        private const val PARAMETERS = "ListingNoteEditFragment#PARAMETERS"

        /** The editor of the listing's note under its [headline] (none when blank). */
        operator fun invoke(listingId: String, headline: String, source: PageId, redirected: Boolean) =
            ListingNoteEditFragment().apply {
                // A blank headline becomes null; for example "  " is stored as no headline.
                arguments = bundleOf(PARAMETERS to EditParameters(listingId, headline.ifBlank { null }, source, redirected))
            }
    }
}
