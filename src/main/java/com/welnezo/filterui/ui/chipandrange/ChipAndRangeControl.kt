/*
 * Inflates the range layout under a row of unit chips and reports a SelectedRange to the listener
 * on any chip or text change. bind fills in the hints, title and chips; update writes a state back
 * with reports muted, then applies visibility as if collapsed. The updating flag keeps these
 * writes from coming back as user changes.
 */
package com.welnezo.filterui.ui.chipandrange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.welnezo.filterui.R
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.utils.createDefaultChip

/**
 * A from-to range typed in one of several units picked by chips; every change reports the unit
 * and both values, each typed value first passed through its field's text transformer.
 */
class ChipAndRangeControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ToggleHandler<ChipAndRangeControl.State> by ToggleHandlerControl() {

    private val headLine: WidgetHeadLineControl
    private val fromLayout: TextInputLayout
    private val toLayout: TextInputLayout
    private val fromField: EditText
    private val toField: EditText
    /**
     * Single selection with selection required allows at most one unit, and once a chip is checked
     * the user can't clear it.
     */
    private val unitChips = ChipGroup(context).apply { isSingleSelection = true; isSelectionRequired = true }
    private var listener: ChipAndRangeControlListener? = null
    private var clickCallback: () -> Unit = {}
    private var fromTransformer: (String) -> String = { it }
    private var toTransformer: (String) -> String = { it }
    /**
     * Set during bind and update so the text and chip listeners don't report those writes.
     */
    private var updating = false

    init {
        orientation = VERTICAL
        val root = LayoutInflater.from(context).inflate(R.layout.range_input_control, this)
        headLine = root.findViewById(R.id.range_input_header)
        fromLayout = root.findViewById(R.id.textinput_from)
        toLayout = root.findViewById(R.id.textinput_to)
        // Both input layouts in the layout must hold an EditText, or construction throws.
        fromField = fromLayout.editText!!
        toField = toLayout.editText!!
        // Index 0 puts the chips above the inflated header and fields.
        addView(unitChips, 0)
        setViewsToToggle(this)
        // A unit change calls the click callback first, then reports the new range.
        unitChips.setOnCheckedStateChangeListener { _, _ -> clickCallback(); report() }
        fromField.doAfterTextChanged { report() }
        toField.doAfterTextChanged { report() }
    }

    /**
     * With no chip checked the id is NO_ID, findViewById returns null, and the unit is null.
     */
    private fun selectedUnit() = unitChips.findViewById<android.widget.TextView>(unitChips.checkedChipId)?.text?.toString()

    private fun report() {
        if (updating) return
        // A field whose transformed text is empty reports null, so clearing a field clears that
        // end of the range.
        listener?.onRangeValueChanged(
            State.SelectedRange(
                selectedUnit(),
                fromTransformer(fromField.text.toString()).ifEmpty { null },
                toTransformer(toField.text.toString()).ifEmpty { null }
            )
        )
    }

    fun bind(config: Config) {
        updating = true
        // Without a title the headline is hidden.
        config.title?.let(headLine::bind) ?: headLine.isVisible(false)
        fromLayout.hint = config.fromHint
        toLayout.hint = config.toHint
        // Rebinding drops the old chips before adding the new ones.
        unitChips.removeAllViews()
        config.options.forEach { unitChips.addView(createDefaultChip(context, it).apply { isCheckable = true }) }
        updating = false
    }

    /** A field being typed in keeps its text. */
    fun update(state: State) {
        updating = true
        // The chip is found by its label; when no label equals the option, the current choice
        // stays.
        unitChips.children().firstOrNull { it.text.toString() == state.selectedValue.option }?.isChecked = true
        // A focused field keeps what the user is typing, and setText with null shows an empty
        // field.
        if (!fromField.hasFocus()) fromField.setText(state.selectedValue.fromValue)
        if (!toField.hasFocus()) toField.setText(state.selectedValue.toValue)
        updating = false
        // Visibility is applied as if the section were collapsed.
        toggle(false, state)
    }

    /**
     * Casts every child, so the group must hold only chips, as bind adds.
     */
    private fun ChipGroup.children() = (0 until childCount).map { getChildAt(it) as com.google.android.material.chip.Chip }

    /**
     * Applied only to reported values; update writes the state's text unchanged.
     */
    fun setFromTextTransformer(transformer: (String) -> String) {
        fromTransformer = transformer
    }

    fun setToTextTransformer(transformer: (String) -> String) {
        toTransformer = transformer
    }

    fun setValueChangedListener(listener: ChipAndRangeControlListener) {
        this.listener = listener
    }

    /** Told when the user picks a unit. */
    fun setOnClickListener(listener: () -> Unit) {
        // Takes a plain lambda, separate from the View listener of the same name, and runs on each
        // unit change.
        clickCallback = listener
    }

    interface ChipAndRangeControlListener {
        fun onRangeValueChanged(rangeValues: State.SelectedRange)
    }

    /** The unit chips' labels and the range fields' hints. */
    data class Config(
        val title: String?,
        val options: List<String>,
        val fromHint: String = "",
        val toHint: String = "",
        override val hideable: Boolean = false
    ) : ControlConfig

    data class State(
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = "",
        val selectedValue: SelectedRange
    ) : ControlState {
        /** The picked unit and the range typed in it. */
        data class SelectedRange(val option: String?, val fromValue: String?, val toValue: String?)
    }
}
