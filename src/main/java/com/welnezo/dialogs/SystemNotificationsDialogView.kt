package com.welnezo.dialogs

import android.os.Parcelable
import android.view.View
import com.welnezo.core.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The message of the system notifications dialog; it has no state to bind.
 */
@Parcelize
class SystemNotificationsDialogView : DialogView<Parcelable?> {

    @IgnoredOnParcel
    override val layoutId = R.layout.dialog_system_notifications

    override fun bind(view: View, state: () -> Parcelable?, update: (Parcelable?) -> Unit) = Unit
}
