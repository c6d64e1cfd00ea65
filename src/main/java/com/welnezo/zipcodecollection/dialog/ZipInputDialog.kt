/*
 * Shows the Compose zip-input screen inside a dialog fragment. The screen gets the submit
 * callback, a finish handler and the injected provider. A view event goes to the tracker each time
 * the view is built. Callers are expected to create the dialog with newInstance so that both
 * callbacks are wired.
 */
package com.welnezo.zipcodecollection.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.welnezo.core.fragment.AbstractAs24DialogFragment
import com.welnezo.zipcodecollection.tracking.ZipInputDialogTracker

import javax.inject.Inject

class ZipInputDialog : AbstractAs24DialogFragment() {

    @Inject
    lateinit var zipCityViewProvider: ZipInputProvider

    @Inject
    lateinit var zipInputDialogTracker: ZipInputDialogTracker

    /**
     * These callbacks are set only through newInstance; otherwise they do nothing. A dialog the
     * system recreates has lost them, so it closes rather than take a zip that goes nowhere.
     */
    private var onDismissAction: () -> Unit = {}
    private var onSubmitAction: (String, String, String, String) -> Unit = { _, _, _, _ -> }

    companion object {
        fun newInstance(
            onDismissAction: () -> Unit = {},
            zipSubmitAction: (String, String, String, String) -> Unit
        ): ZipInputDialog =
            ZipInputDialog().apply {
                this.onDismissAction = onDismissAction
                this.onSubmitAction = zipSubmitAction
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is a recreated instance, the case described in the
        // callbacks comment above.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * The dismiss callback runs before dismiss(), so the caller is notified while the dialog is
     * still attached.
     */
    private fun onFinishAction() {
        onDismissAction()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view detaches from its window.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            ZipInputDialogScreen(onSubmitAction, ::onFinishAction, zipCityViewProvider)
        }
        // This runs on every onCreateView call, including when the view is recreated. It does not
        // run only once per dialog.
        zipInputDialogTracker.trackView()
    }
}
