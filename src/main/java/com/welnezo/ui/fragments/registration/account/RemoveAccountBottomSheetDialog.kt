/*
 * Presents the account-removal confirmation as a bottom sheet whose body is Compose content. It
 * expands the sheet fully on creation. A tap on the action publishes CONFIRMED on the injected
 * channel, so code subscribed to that channel can react, then closes the sheet.
 */
package com.welnezo.ui.fragments.registration.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.welnezo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RemoveAccountBottomSheetDialog : BottomSheetDialogFragment() {

    @Inject
    internal lateinit var removeActionFlow: RemoveActionStateChannel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so removeActionFlow is set before onCreateView
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return (inflater.inflate(R.layout.layout_remove_account, container) as ComposeView).also {
            // CONFIRMED is emitted before dismiss(), so the event is sent even though the sheet is
            // closing.
            it.setContent(
                content = {
                    RemoveAccountView(
                        onActionClick = {
                            removeActionFlow.channel.onNext(RemoveActionState.CONFIRMED)
                            dismiss()
                        }
                    )
                }
            )
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
