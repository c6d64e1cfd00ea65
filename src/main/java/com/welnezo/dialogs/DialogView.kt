package com.welnezo.dialogs

import android.os.Parcelable

/**
 * The content of a dialog built by [DialogBuilder]: the layout to inflate and how to bind it.
 */
interface DialogView<S> : DialogViewBinder<S>, Parcelable {
    val layoutId: Int
}
