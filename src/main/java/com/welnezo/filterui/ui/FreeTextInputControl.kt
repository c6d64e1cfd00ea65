package com.welnezo.filterui.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.Parcelize

/**
 * A free-text filter field; it reports what the user types.
 */
class FreeTextInputControl(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs), ToggleHandler<FreeTextInputControl.State> by ToggleHandlerControl() {

    private val editText = TextInputEditText(getContext())
    private var onTextChanged: (String) -> Unit = {}

    init {
        addView(editText)
        setViewsToToggle(this)
        editText.doAfterTextChanged { text -> onTextChanged(text.toString()) }
    }

    @Parcelize
    data class Config(val hint: String, override val hideable: Boolean = false) : ControlConfig, Parcelable

    @Parcelize
    data class State(
        val text: String = "",
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = ""
    ) : ControlState, Parcelable

    fun bind(config: Config) {
        hint = config.hint
    }

    fun setDoOnTextChanged(action: (String) -> Unit) {
        onTextChanged = action
    }

    fun update(state: State) {
        if (editText.text.toString() != state.text) editText.setText(state.text)
    }
}
