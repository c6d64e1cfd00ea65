/*
 * Shows a push opt-in banner inside a bottom sheet that it requests to open fully expanded, and
 * reports the user's choice through two callbacks. newInstance stores the callbacks, onCreateView
 * renders the Compose banner and wires its two actions to them, and each action closes the sheet
 * after its callback.
 */
package com.welnezo.core.pushnotificationprompt.experiment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.welnezo.core.R
import com.welnezo.core.pushnotificationprompt.PushOptInBannerPersistence
import com.welnezo.core.ui.theme.As24BaseTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PushOptinBannerBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Both callbacks default to no-ops, so a caller can pass only the one it needs.
         */
        fun newInstance(
            doOnConfirmAction: () -> Unit = {},
            doOnDismissAction: () -> Unit = {},
        ): PushOptinBannerBottomSheet = PushOptinBannerBottomSheet().apply {
            this.doOnConfirmAction = doOnConfirmAction
            this.doOnDismissAction = doOnDismissAction
        }
    }


    private var doOnConfirmAction: () -> Unit = {}
    private var doOnDismissAction: () -> Unit = {}

    @Inject
    lateinit var tracker: PushOptinBannerTracker

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before the later
        // lifecycle callbacks.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Inject
    lateinit var persistence: PushOptInBannerPersistence

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.layout_share_bottom_sheet, container)
        view.findViewById<ComposeView>(R.id.compose_view).setContent {
            As24BaseTheme {
                // The first lambda is the confirm action and the second the dismiss action; each
                // runs its callback before dismissal is requested.
                PushBanner(
                    { doOnConfirmAction(); dismissAllowingStateLoss() },
                    { doOnDismissAction(); dismissAllowingStateLoss() }
                )
            }
        }
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return view
    }

    override fun onPause() {
        // The sheet closes on every pause, such as when the app goes to the background, so it does
        // not reappear on return.
        dismissAllowingStateLoss()
        super.onPause()
    }

}
