package com.welnezo.search.ui.components.onlinecarsales.info

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.welnezo.search.R

/**
 * Explains online car sales (Smyle); its button runs [onMoreInfo]. A dialog the system recreates
 * has lost [onMoreInfo], so it closes rather than show a button that does nothing.
 */
class OnlineCarInfoDialog : DialogFragment() {
    private var onMoreInfo: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.online_car_info_title)
        .setMessage(R.string.online_car_info_text)
        .setPositiveButton(R.string.online_car_info_more) { _, _ -> onMoreInfo() }
        .create()

    companion object {
        fun newInstance(onMoreInfo: () -> Unit) = OnlineCarInfoDialog().apply { this.onMoreInfo = onMoreInfo }
    }
}
