package com.welnezo.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.welnezo.core.R

private fun DialogFragment.config() =
    BundleCompat.getParcelable(requireArguments(), DialogConfig.CONFIG, DialogConfig::class.java)!!

private const val STATE_KEY = "StatefulDialog.state"

/**
 * An alert dialog showing a [DialogConfig]: title, bound view and the buttons given a text.
 */
class StatefulDialog : DialogFragment() {
    private var state: Parcelable? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_KEY, state)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = config()
        state = if (savedInstanceState != null) {
            BundleCompat.getParcelable(savedInstanceState, STATE_KEY, Parcelable::class.java)
        } else {
            config.state
        }
        return AlertDialog.Builder(requireContext()).apply {
            config.title?.takeIf { it.isNotEmpty() }?.let { setTitle(it) }
            val content = config.inflate(requireContext(), { state }, {
                state = it
                if (config.singleChoice) config.sendPositiveEvent(this@StatefulDialog, it).also { dismiss() }
            })
            setView(content)
            // A view with its own positive_button (enabled by the view as it validates) has that as its OK.
            val ownOk = content.findViewById<Button>(R.id.positive_button)
            config.positiveButtonText?.takeIf { it.isNotEmpty() }?.let {
                if (ownOk == null) setPositiveButton(it) { _, _ -> config.sendPositiveEvent(this@StatefulDialog, state) }
                else ownOk.setOnClickListener { config.sendPositiveEvent(this@StatefulDialog, state).also { dismiss() } }
            }
            config.negativeButtonText?.takeIf { it.isNotEmpty() }?.let { setNegativeButton(it, null) }
        }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        config().onCancel?.invoke()
    }
}

/**
 * A sheet along the bottom of the screen showing the bound view of a [DialogConfig]. Material's
 * BottomSheetDialog is not used: it needs CoordinatorLayout's attributes, whose bundled R holds
 * ids of another resource table.
 */
class StatefulBottomSheetDialog : DialogFragment() {
    private var state: Parcelable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val config = config()
        state = config.state
        return config.inflate(requireContext(), { state }, { state = it })
    }

    override fun onStart() {
        super.onStart()
        requireDialog().window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        config().onCancel?.invoke()
    }
}
