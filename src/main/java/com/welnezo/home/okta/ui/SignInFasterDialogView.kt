/*
 * Dialog view that fills its inflated layout with the Compose sign-in-faster screen, passing in
 * the two button callbacks and an Okta push view model set from outside. The dialog state and
 * update arguments go unused.
 */
package com.welnezo.home.okta.ui

import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.welnezo.dialogs.DialogView
import com.welnezo.home.OktaPushViewModel
import com.welnezo.home.R
import com.welnezo.home.okta.SignInFasterDialogScreen
import kotlinx.parcelize.Parcelize

@Parcelize
class SignInFasterDialogView(
    private val onPositiveButton: () -> Unit,
    private val onNegativeButton: () -> Unit
) : DialogView<Parcelable?> {

    override val layoutId: Int = R.layout.sign_in_faster_dialog_view
    /**
     * Must be assigned before bind runs, or reading it throws
     * UninitializedPropertyAccessException. As a body property, it is not part of the parcelized
     * constructor values.
     */
    lateinit var viewModel: OktaPushViewModel

    override fun bind(view: View, state: () -> Parcelable?, update: (Parcelable?) -> Unit?) {
        // The state and update lambdas are ignored, because the screen takes all it needs from the
        // callbacks and the view model.
        view.findViewById<ComposeView>(R.id.sign_in_faster_dialog_view).setContent {
            SignInFasterDialogScreen(onPositiveButton, onNegativeButton, viewModel)
        }
    }
}
