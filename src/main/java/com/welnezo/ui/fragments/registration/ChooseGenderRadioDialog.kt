/*
 * A dialog fragment that offers male or female as a single-choice list, with the gender given to
 * newInstance checked in advance. Tapping an item reports it to the bound Listener and closes the
 * dialog. The listener lives only in the instance, so the caller binds it after creating or
 * restoring the fragment.
 */
package com.welnezo.ui.fragments.registration

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.welnezo.R
import com.welnezo.core.types.UserGender

/**
 * Picks the salutation (male or female) from a radio list; the bound [Listener] hears the choice.
 */
class ChooseGenderRadioDialog : DialogFragment() {

    fun interface Listener {
        fun onGenderSelected(gender: UserGender)
    }

    /**
     * This is not kept in the arguments, so it is null after the system recreates the dialog until
     * bindListener runs again. A tap made in that state is dropped.
     */
    private var listener: Listener? = null

    fun bindListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // genders and labels share one index order, so the tapped index picks the matching gender
        // from both.
        val genders = listOf(UserGender.MALE, UserGender.FEMALE)
        val labels = arrayOf(getString(R.string.registration_gender_male), getString(R.string.registration_gender_female))
        // indexOf gives -1 when the stored gender is null or not in the list, and then no item
        // starts checked.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.registration_gender)
            .setSingleChoiceItems(labels, genders.indexOf(requireArguments().getSerializable(ARG_GENDER))) { _, which ->
                listener?.onGenderSelected(genders[which])
                // The dialog closes right after the choice is delivered, so each showing yields at
                // most one selection.
                dismiss()
            }
            .create()
    }

    companion object {
        const val TAG = "ChooseGenderRadioDialog"
        private const val ARG_GENDER = "gender"

        /**
         * A null gender is stored as is and leads to the unchecked list.
         */
        fun newInstance(selectedGender: UserGender?) = ChooseGenderRadioDialog().apply { arguments = bundleOf(ARG_GENDER to selectedGender) }
    }
}
