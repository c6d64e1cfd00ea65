/*
 * Wraps a MaterialCheckBox in a frame that shows or hides through the delegated
 * ToggleHandlerControl. bind sets text and line mode from a Config; update sets text, checked and
 * enabled state from a State, then toggles visibility. Both set the updating flag while they
 * change the box, so the listener hears only the user's own checks. Subclasses reach the checkbox
 * and can add an info icon at the end of the frame.
 */
package com.welnezo.filterui.ui.singleoptioncheckbox

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.FrameLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl

/**
 * One checkbox for one search option; it shows or hides with its section.
 */
open class SingleOptionCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ToggleHandler<SingleOptionCheckbox.State> by ToggleHandlerControl() {

    /**
     * The checkbox is the frame's first child; info icons are added after it.
     */
    protected val checkBox = MaterialCheckBox(context).also { addView(it) }

    /** Told of the user's checks only, not of updates. */
    @set:JvmName("assignSingleOptionCheckboxListener")
    var singleOptionCheckboxListener: SingleOptionCheckboxListener? = null

    /**
     * This is true only while bind or update are changing the box, so their changes aren't
     * reported.
     */
    private var updating = false

    init {
        setViewsToToggle(this)
        // Checked-change events also fire for changes made in code, which is why the updating flag
        // has to guard them.
        checkBox.setOnCheckedChangeListener { button, isChecked ->
            if (!updating) singleOptionCheckboxListener?.onSingleOptionCheckedChange(isChecked)
        }
    }

    /**
     * The property setter's JVM name is changed above so that it doesn't clash with this function,
     * which has the same JVM signature.
     */
    fun setSingleOptionCheckboxListener(listener: SingleOptionCheckboxListener) {
        singleOptionCheckboxListener = listener
    }

    /**
     * Click listeners go to the checkbox, which gets the taps, rather than to the frame.
     */
    override fun setOnClickListener(listener: OnClickListener?) = checkBox.setOnClickListener(listener)

    fun bind(config: Config) {
        updating = true
        checkBox.text = config.title
        // A multiline config turns single-line mode off.
        checkBox.isSingleLine = !config.isMultiline
        checkBox.isChecked = config.checked
        updating = false
    }

    fun update(state: State, expanded: Boolean = false) {
        updating = true
        // An empty state title keeps the text that is already shown, such as the one from bind.
        checkBox.text = state.title.ifEmpty { checkBox.text }
        checkBox.isChecked = state.isSelected
        checkBox.isEnabled = state.isEnabled
        updating = false
        // Visibility is set after the flag is reset; expanded is false unless the caller passes
        // it.
        toggle(expanded, state)
    }

    /** As [bind], with an info icon at the end that runs [infoClickListener]. */
    fun bind(config: Config, infoClickListener: OnClickListener) {
        bind(config)
        addInfoIcon(infoClickListener)
    }

    /**
     * Every call adds another icon, at the end and centred vertically.
     */
    protected fun addInfoIcon(listener: OnClickListener) = addView(ImageView(context).apply {
        setImageResource(android.R.drawable.ic_dialog_info)
        setOnClickListener(listener)
    }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))

    /** Checked state changes the user makes. */
    interface SingleOptionCheckboxListener {
        fun onSingleOptionCheckedChange(isChecked: Boolean)
    }

    /** The option's title and how it is shown; [checked] is how the box starts. */
    data class Config(
        val title: String?,
        val checked: Boolean = false,
        val isMultiline: Boolean = true,
        val showBeta: Boolean = false,
        override val hideable: Boolean = false
    ) : ControlConfig

    /**
     * This is the checkbox's state: checked, title, enabled, line mode, plus availability and
     * hidden flags for toggling.
     */
    data class State(
        val isSelected: Boolean = false,
        override val title: String = "",
        val isEnabled: Boolean = true,
        val isMultiline: Boolean = false,
        override val available: Boolean = true,
        override val hidden: Boolean = false
    ) : ControlState
}
