/*
 * A Material text layout that wraps one single-line field. Typing reports each change at once and,
 * after a 500 ms pause, once more with the latest text, while update sets text without reporting.
 * Showing and hiding on section expand is delegated to ToggleHandlerControl, which acts on the
 * whole layout.
 */
package com.welnezo.filterui.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.Parcelize

/**
 * A free-text field of the search mask: reports each change, the text once typing pauses, and the
 * text submitted with the keyboard's done action.
 */
class FreeTextInputControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs), ToggleHandler<FreeTextInputControl.State> by ToggleHandlerControl() {

    /** The field's [hint]. */
    @Parcelize
    data class Config(val hint: String, override val hideable: Boolean = false) : ControlConfig, Parcelable

    @Parcelize
    data class State(
        val text: String = "",
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = ""
    ) : ControlState, Parcelable

    private val input = TextInputEditText(getContext()).apply {
        // setDoOnSubmit listens for this done action.
        imeOptions = EditorInfo.IME_ACTION_DONE
        isSingleLine = true
    }
    /**
     * Posts on the main looper, so the delayed report reaches listeners on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var onTextChanged: (String) -> Unit = {}
    private var onTimedTextChanged: (String) -> Unit = {}
    /**
     * True only while update writes the field, so the text watcher skips that change.
     */
    private var updating = false

    init {
        addView(input)
        setViewsToToggle(this)
        input.doAfterTextChanged { text ->
            if (updating) return@doAfterTextChanged
            onTextChanged(text.toString())
            // Dropping the pending post restarts the pause. Typing a, b and c 100 ms apart reports
            // "abc" once, 500 ms after c.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ onTimedTextChanged(text.toString()) }, TYPING_PAUSE_MS)
        }
    }

    fun bind(config: Config) {
        hint = config.hint
    }

    fun update(state: State) = update(state.text)

    /** Shows [text] without reporting it as typed. */
    fun update(text: String?) {
        // Equal text returns early, which keeps the cursor in place and skips a needless rewrite;
        // null counts as empty.
        if (input.text.toString() == text.orEmpty()) return
        updating = true
        input.setText(text)
        updating = false
    }

    fun visible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDoOnSubmit(onSubmit: (String) -> Unit) {
        // Returns true only for the done action, which consumes it; other actions go on to the
        // default handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) onSubmit(input.text.toString()) }
        }
    }

    fun setDoOnTextChanged(listener: (String) -> Unit) {
        onTextChanged = listener
    }

    fun setDoOnTimedTextChanged(listener: (String) -> Unit) {
        onTimedTextChanged = listener
    }

    private companion object {
        const val TYPING_PAUSE_MS = 500L
    }
}
