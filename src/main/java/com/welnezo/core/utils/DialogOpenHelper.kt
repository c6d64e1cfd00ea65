/*
 * Shows dialog fragments through a FragmentManager and remembers the last one shown, so callers
 * can ask canShowDialog before opening another and close the current one later.
 */
package com.welnezo.core.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Opens one dialog at a time and remembers it, so that it can be dismissed again.
 */
@Singleton
class DialogOpenHelper @Inject constructor() {
    /**
     * Held weakly, so a discarded dialog can be garbage collected; get() then returns null and
     * canShowDialog reports true.
     */
    private var currentDialog = WeakReference<DialogFragment>(null)

    fun canShowDialog(): Boolean = currentDialog.get()?.isAdded != true

    /** Shows [dialog] unless the manager has saved its state or already holds one under [tag]. */
    fun showDialogFragment(fragmentManager: FragmentManager, tag: String?, dialog: DialogFragment) {
        if (fragmentManager.isStateSaved || (tag != null && fragmentManager.findFragmentByTag(tag) != null)) return
        dialog.show(fragmentManager, tag)
        currentDialog = WeakReference(dialog)
    }

    fun dismissCurrentDialog(fragmentManager: FragmentManager) {
        // Dismisses only while the dialog is still added to this same manager;
        // dismissAllowingStateLoss works even after state was saved.
        currentDialog.get()?.takeIf { it.isAdded && it.parentFragmentManager === fragmentManager }
            ?.dismissAllowingStateLoss()
        currentDialog.clear()
    }
}
