package com.welnezo.development.websearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Developer screen of the OCS web search; it has no settings in this build.
 */
class OCSWebsearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = "OCS Websearch" }

    companion object {
        fun newInstance() = OCSWebsearchFragment()
    }
}
