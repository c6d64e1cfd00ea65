/*
 * Shows a single fixed text label in place of settings; newInstance takes no arguments and only
 * creates the fragment.
 */
package com.welnezo.development.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Developer screen of the chat; the chat SDK is not served in this build, so it has no settings.
 */
class ChatSettingsFragment : Fragment() {

    /**
     * The view is created in code, and no layout is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = "Chat Settings" }

    companion object {
        fun newInstance() = ChatSettingsFragment()
    }
}
