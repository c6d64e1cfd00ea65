package com.welnezo.development.sharedprefs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Shows every shared preferences file of the app with its entries.
 */
class SharedPrefsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val files = File(requireContext().applicationInfo.dataDir, "shared_prefs").list().orEmpty()
        val text = files.sorted().map { it.removeSuffix(".xml") }.joinToString("\n\n") { name ->
            val entries = requireContext().getSharedPreferences(name, Context.MODE_PRIVATE).all
            name + "\n" + entries.entries.joinToString("\n") { "  ${it.key}: ${it.value}" }
        }
        return ScrollView(requireContext()).apply { addView(TextView(context).apply { this.text = text }) }
    }
}
