/*
 * Shows two read-only text fields for a from and a to value, each with a clear icon, under an
 * optional headline. Taps and clears never change the fields themselves; they only call the
 * ContractDurationControlListener. The fields change only when update is called with a new state,
 * so the listener has to feed its result back through update. The selected field keeps the last
 * state's range, so that a tap can pass the current value of its end.
 */
package com.welnezo.filterui.ui.contractduration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout
import com.welnezo.filterui.R
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.utils.onBindClearIcon
import kotlinx.coroutines.CoroutineScope

/**
 * A from-to range over a fixed list of values: tapping a bound asks the listener to offer the
 * values, its clear icon clears it.
 */
class ContractDurationControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ToggleHandler<ContractDataRangeState> by ToggleHandlerControl() {

    /**
     * The views are inflated into this layout before the fields below look them up, so this
     * initializer has to stay first.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.range_input_control, this)
    private val fromLayout: TextInputLayout = rootView.findViewById(R.id.textinput_from)
    private val toLayout: TextInputLayout = rootView.findViewById(R.id.textinput_to)
    private val headLine: WidgetHeadLineControl = rootView.findViewById(R.id.range_input_header)
    private var listener: ContractDurationControlListener? = null
    private var selected: Range? = null

    init {
        setViewsToToggle(this)
        fromLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        toLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        // Clearing only tells the listener; the shown text stays until the next update.
        fromLayout.onBindClearIcon { listener?.onFromCleared() }
        toLayout.onBindClearIcon { listener?.onToCleared() }
        // The field can't take focus, so a tap opens no keyboard and only reports the current from
        // value, which is null when nothing is picked.
        fromLayout.editText?.apply { isFocusable = false; setOnClickListener { listener?.onFromClicked(selected?.fromValue) } }
        toLayout.editText?.apply { isFocusable = false; setOnClickListener { listener?.onToClicked(selected?.toValue) } }
    }

    /** The scope is not needed: taps go to the listener at once. */
    fun bind(config: ContractDataRangeConfiguration, scope: CoroutineScope) {
        fromLayout.hint = config.fromHint
        toLayout.hint = config.toHint
        // A null title hides the headline instead of binding it.
        config.title?.let(headLine::bind) ?: headLine.isVisible(false)
    }

    fun update(state: ContractDataRangeState) {
        selected = state.selected
        // A null end leaves its field empty.
        fromLayout.editText?.setText(state.selected?.fromValue)
        toLayout.editText?.setText(state.selected?.toValue)
        // Each clear icon shows only while its end has a value.
        fromLayout.isEndIconVisible = state.selected?.fromValue != null
        toLayout.isEndIconVisible = state.selected?.toValue != null
    }

    fun setClickListener(listener: ContractDurationControlListener) {
        this.listener = listener
    }

    interface ContractDurationControlListener {
        fun onFromClicked(selectedItem: String?)
        fun onFromCleared()
        fun onToClicked(selectedItem: String?)
        fun onToCleared()
    }
}
