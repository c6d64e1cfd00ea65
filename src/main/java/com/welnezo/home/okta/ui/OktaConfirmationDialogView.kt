/*
 * Puts the confirmation screen into its ComposeView on bind, with the given button callbacks and
 * the view model set through setViewModel.
 */
package com.welnezo.home.okta.ui

import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.welnezo.dialogs.DialogView
import com.welnezo.home.OktaPushViewModel
import com.welnezo.home.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The sign-in confirmation sheet; its state is an [OktaConfirmationDialogState].
 */
@Parcelize
class OktaConfirmationDialogView(
    private val onPositiveButton: () -> Unit,
    private val onNegativeButton: () -> Unit
) : DialogView<Parcelable?> {

    @IgnoredOnParcel
    override val layoutId = R.layout.okta_confirmation_dialog_view

    /**
     * It is not parcelled, so after a restore it is unset again; setViewModel must run before bind
     * composes, or reading it fails.
     */
    @IgnoredOnParcel
    private lateinit var viewModel: OktaPushViewModel

    fun setViewModel(viewModel: OktaPushViewModel) {
        this.viewModel = viewModel
    }

    override fun bind(view: View, state: () -> Parcelable?, update: (Parcelable?) -> Unit) {
        view.findViewById<ComposeView>(R.id.okta_confirmation_dialog_view).setContent {
            // The dialog's state must be an OktaConfirmationDialogState; any other value, or null,
            // fails the cast.
            OktaSignInConfirmationScreen(onPositiveButton, onNegativeButton, state() as OktaConfirmationDialogState, viewModel)
        }
    }
}
