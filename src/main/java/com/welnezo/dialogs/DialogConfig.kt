package com.welnezo.dialogs

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welnezo.dialogs.interactor.DialogInteractorFactory
import com.welnezo.dialogs.interactor.Interactor
import kotlinx.parcelize.Parcelize

/**
 * What [DialogBuilder.build] collected; the dialog fragments read it from their arguments.
 */
@Parcelize
class DialogConfig(
    val view: DialogView<*>,
    val state: Parcelable?,
    val title: String?,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
    val positiveAction: ((Parcelable?) -> Any)?,
    val onCancel: (() -> Unit)?,
    val singleChoice: Boolean = false
) : Parcelable {

    /** Inflates the view's layout and binds it to the dialog's state. */
    @Suppress("UNCHECKED_CAST")
    fun inflate(context: Context, state: () -> Parcelable?, update: (Parcelable?) -> Unit): View =
        LayoutInflater.from(context).inflate(view.layoutId, null).also { (view as DialogView<Parcelable?>).bind(it, state, update) }

    /** Sends the positive action's event to the interactor of the screen that opened [dialog]. */
    @Suppress("UNCHECKED_CAST")
    fun sendPositiveEvent(dialog: Fragment, state: Parcelable?) {
        val event = positiveAction?.invoke(state) ?: return
        val key = dialog.requireArguments().getString(EVENT_KEY)!!
        val store = dialog.requireParentFragment().viewModelStore
        (ViewModelProvider(store, DialogInteractorFactory<Any>())[key, Interactor::class.java] as Interactor<Any>).send(event)
    }

    companion object {
        const val CONFIG = "dialog_config"
        const val EVENT_KEY = "dialog_event_key"
    }
}
