/*
 * Creates one RadioButton per configured item and reports the item whose button the user clicks.
 * Checked state is set only through update, which finds the button by the item's position.
 */
package com.welnezo.filterui.ui.radiogroup

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A radio group built from its config's items; tells its listener which item the user picked.
 */
class ExtendableRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    private var listener: RadioButtonListener? = null
    private var items: List<RadioItem> = emptyList()

    /**
     * Every bind removes all the old buttons first, so the children always match the latest
     * config.
     */
    fun bind(config: Config) {
        items = config.items
        removeAllViews()
        items.forEach { item ->
            addView(RadioButton(context).apply {
                // Each button gets its own id, which RadioGroup uses to keep only one button
                // checked.
                id = generateViewId()
                text = item.label
                // The click reports the bound item itself, with its position and label.
                setOnClickListener { listener?.onRadioButtonClick(item) }
            })
        }
    }

    fun update(state: State) {
        // The item's position is used as a child index, so positions must follow the config's
        // order. For example, position 2 checks the third button. An index with no RadioButton
        // changes nothing, and a null item clears every check.
        state.selectedItem?.let { (getChildAt(it.position) as? RadioButton)?.isChecked = true } ?: clearCheck()
    }

    fun setRadioButtonListener(listener: RadioButtonListener) {
        this.listener = listener
    }

    interface RadioButtonListener {
        fun onRadioButtonClick(selectedItem: RadioItem)
    }

    data class RadioItem(val position: Int, val label: String)

    data class Config(val items: List<RadioItem>)

    data class State(val selectedItem: RadioItem?)
}
