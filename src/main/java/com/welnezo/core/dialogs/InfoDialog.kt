/*
 * Shows an alert dialog whose title, message, button text and link all come from its arguments
 * Bundle. Callers fill a Bundle with the companion setters and attach it as the fragment's
 * arguments before showing the dialog. onCreateDialog then reads the same keys back. Tapping the
 * button opens the link in a custom tab, with an empty string for any link or tab title that was
 * never set.
 */
package com.welnezo.core.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.utils.customtabs.CustomTabsHelper

/**
 * An info text with a header; its link button opens the info link in a custom tab. The texts come
 * from the arguments, set with the companion's setters.
 */
open class InfoDialog : DialogFragment() {

    /**
     * The dialog is rebuilt from the arguments each time, and the fragment keeps its arguments, so
     * the dialog comes back intact after recreation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if no Bundle was attached, so the setters' Bundle must be set
        // first.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(INFO_TEXT_HEADER))
            .setMessage(args.getString(INFO_TEXT))
            .setPositiveButton(args.getString(LINK_BUTTON_TITLE)) { _, _ ->
                CustomTabsHelper().showCustomTab(requireContext(), args.getString(LINK_DETAILS_TITLE_HEADER).orEmpty(), args.getString(INFO_LINK).orEmpty())
            }
            .create()
    }

    companion object {
        private const val INFO_TEXT = "info_text"
        private const val INFO_TEXT_HEADER = "info_text_header"
        private const val INFO_LINK = "info_link"
        private const val LINK_DETAILS_TITLE_HEADER = "link_details_title_header"
        private const val LINK_BUTTON_TITLE = "link_button_title"
        private const val LAUNCHED_FROM = "launched_from"

        /**
         * Each setter writes one key; calling it twice keeps the last value.
         */
        @JvmStatic fun setInfoText(bundle: Bundle, text: String) = bundle.putString(INFO_TEXT, text)
        @JvmStatic fun setInfoTextHeader(bundle: Bundle, header: String) = bundle.putString(INFO_TEXT_HEADER, header)
        @JvmStatic fun setInfoLink(bundle: Bundle, link: String) = bundle.putString(INFO_LINK, link)
        @JvmStatic fun setLinkDetailsTitleHeader(bundle: Bundle, title: String) = bundle.putString(LINK_DETAILS_TITLE_HEADER, title)
        @JvmStatic fun setLinkButtonTitle(bundle: Bundle, title: String) = bundle.putString(LINK_BUTTON_TITLE, title)
        @JvmStatic fun setLaunchedFrom(bundle: Bundle, pageId: PageId) = bundle.putString(LAUNCHED_FROM, pageId.id)
    }
}
