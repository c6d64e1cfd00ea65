package com.welnezo.dialogs

import android.content.Context
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.utils.DialogOpenHelper
import kotlin.reflect.KClass

/**
 * Collects what a dialog shows: its view, first state, title, buttons and extras.
 */
class DialogBuilder<S>(context: Context, private val view: DialogView<S>) {
    private var state: S? = null
    private var title: String? = null
    private val buttons = Buttons<S>()
    private val additional = Additional()
    private var converter: ((S) -> Any)? = null

    fun setInitialState(state: S?) {
        this.state = state
    }

    fun setDialogTitle(title: String) {
        this.title = title
    }

    /** What the dialog's state means as a search; kept for the dialog's live result count. */
    fun setConverter(converter: (S) -> Any) {
        this.converter = converter
    }

    fun buttons(block: Buttons<S>.() -> Unit) = buttons.block()

    fun additional(block: Additional.() -> Unit) = additional.block()

    @Suppress("UNCHECKED_CAST")
    fun build() = DialogConfig(
        view, state as Parcelable?, title, buttons.positiveText, buttons.negativeText,
        buttons.positiveAction as ((Parcelable?) -> Any)?, additional.onCancel, additional.singleChoice
    )

    class Buttons<S> {
        internal var positiveText: String? = null
        internal var negativeText: String? = null
        internal var positiveAction: ((S) -> Any)? = null

        fun setPositiveButtonText(text: String) {
            positiveText = text
        }

        fun setNegativeButtonText(text: String) {
            negativeText = text
        }

        /** Turns the state at the positive click into the event sent to the opening screen. */
        fun setOnPositiveAction(action: (S) -> Any) {
            positiveAction = action
        }
    }

    class Additional {
        internal var onCancel: (() -> Unit)? = null

        fun setOnCancel(action: () -> Unit) {
            onCancel = action
        }

        internal var singleChoice = false

        /** A choice sends the positive event and closes the dialog at once. */
        fun setSingleChoice(value: Boolean) {
            singleChoice = value
        }
    }

    companion object {
        private const val DIALOG_TAG = "dialog"

        /** A dialog whose events reach the interactor kept under [eventClass]'s simple name. */
        fun createDialog(config: DialogConfig, eventClass: KClass<*>): DialogFragment =
            StatefulDialog().withArguments(config, eventClass)

        fun createBottomSheet(config: DialogConfig, eventClass: KClass<*>): DialogFragment =
            StatefulBottomSheetDialog().withArguments(config, eventClass)

        /** Shows the dialog in [fragment]'s child fragment manager, one at a time. */
        fun openDialog(fragment: Fragment, dialogOpenHelper: DialogOpenHelper, create: (Fragment) -> DialogFragment) {
            dialogOpenHelper.showDialogFragment(fragment.childFragmentManager, DIALOG_TAG, create(fragment))
        }

        private fun DialogFragment.withArguments(config: DialogConfig, eventClass: KClass<*>) = apply {
            arguments = bundleOf(DialogConfig.CONFIG to config, DialogConfig.EVENT_KEY to eventClass.simpleName)
        }
    }
}
