/*
 * Builds a plain vertical list when the view is created, one text row per injected screen, and
 * opens the tapped screen through the navigator.
 */
package com.welnezo.development

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.navigation.Navigator
import javax.inject.Inject

/**
 * Lists the developer screens; tapping one opens it.
 */
class DevelopmentFragment : AbstractAs24Fragment() {

    /**
     * Both fields must be injected before onCreateView runs, or reading a lateinit field throws.
     */
    @Inject
    lateinit var screens: DevelopmentModule.Screens

    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            screens.items.forEach { screen ->
                addView(TextView(context).apply {
                    text = screen.name
                    // These padding values are raw pixels, not dp.
                    setPadding(48, 48, 48, 48)
                    // create runs on every tap, so each visit gets a new fragment, passed with
                    // true for the back stack.
                    setOnClickListener { navigator.switchFragment(screen.create(), true) }
                })
            }
        }
}
