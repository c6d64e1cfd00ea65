/*
 * Shows a dialog whose body is a Compose screen, passing it the two constructor callbacks; bind
 * never reads state or calls update.
 */
package com.welnezo.home.okta

import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.welnezo.dialogs.DialogView
import com.welnezo.home.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class ActivateNotificationsDialogView(
    private val onPositiveButton: () -> Unit,
    private val onNegativeButton: () -> Unit,
) : DialogView<Parcelable> {

    /**
     * Left out of the parcel because it is a fixed resource id, not constructor data.
     */
    @IgnoredOnParcel
    override val layoutId = R.layout.activate_notifications_dialog_view

    override fun bind(view: View, state: () -> Parcelable, update: (Parcelable) -> Unit) {
        // The inflated layout must hold a ComposeView with this id, or setContent runs on null.
        view.findViewById<ComposeView>(R.id.activate_notifications_dialog_view)
            .setContent {
                ActivateNotificationsDialogScreen(
                    onPositiveButton = onPositiveButton,
                    onNegativeButton = onNegativeButton
                )
            }
    }
}
