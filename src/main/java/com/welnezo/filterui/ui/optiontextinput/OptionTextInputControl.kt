/*
 * A Material outlined text field that summarises the selected options of a filter and offers a
 * clear icon. bind takes a Config: it shows the title as the starting text, deferring it until the
 * field is laid out, and wires a clear icon that resets the field to that title. update takes a
 * State: it sets visibility, rewrites the summary text and routes touches to the click lambda.
 * toggleVisibility uses the same visibility rule but animates the change. The stored click lambda
 * only fires after update has attached the touch listener.
 */
package com.welnezo.filterui.ui.optiontextinput

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import com.welnezo.filterui.R
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.collapse
import com.welnezo.filterui.ui.expand
import com.welnezo.filterui.ui.optiontextinput.adapter.OptionTextInputAdapter
import com.welnezo.filterui.ui.utils.setEllipsizedText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.Parcelize

class OptionTextInputControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.style.Material_Outlined_TextInputLayout_Style
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * title is the starting text and the value the clear icon restores; comparing against it
     * decides whether the icon shows.
     */
    @Parcelize
    data class Config(
        val allItems: TypeAware<List<OptionTextInputAdapter.OptionTextInputItem>>,
        val title: String? = null,
        override val hideable: Boolean = false
    ) : ControlConfig, Parcelable

    @Parcelize
    data class State(
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = "",
        val allItems: List<OptionTextInputAdapter.OptionTextInputItem>,
        val selectedItems: List<String> = emptyList()
    ) : ControlState, Parcelable

    /**
     * Inflated through a context themed with defStyleAttr and attached to this layout.
     */
    private val rootView: View = inflate(ContextThemeWrapper(context, defStyleAttr), R.layout.option_text_input, this)
    /**
     * Nullable, and every use goes through ?., so without this view the text, touch and layout
     * steps do nothing.
     */
    private val autoCompleteView: AutoCompleteTextView? =
        rootView.findViewById(R.id.option_text_input)

    private var allLabels: List<String> = emptyList()
    private var selectedLabels: List<String> = emptyList()

    /**
     * Empty defaults make invoking the lambdas before a listener is set harmless.
     */
    private var clickListener: () -> Unit = {}
    private var clearListener: () -> Unit = {}

    // Applies the initial value and sets up clear functionality.
    fun bind(config: Config) {
        // Set initial text once the view is laid out
        autoCompleteView?.let { view ->
            if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) {
                // The listener removes itself on its first call, so the title is set once, after
                // the first layout pass.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        view.setText(config.title)
                    }
                })
            } else {
                view.setText(config.title)
            }
        }

        setupClearIcon(config.title)
        setupClearAction(config.title) { clearListener() }
    }

    fun setOnClearClickListener(listener: () -> Unit) {
        clearListener = listener
    }

    /**
     * Takes a Kotlin lambda and only stores it; the touch listener attached in update is what
     * calls it.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    // Animates the control in or out depending on the state and the toggle.
    fun toggleVisibility(expanded: Boolean, state: State) {
        if (isStateVisible(state, expanded)) {
            expand(rootView)
        } else {
            collapse(rootView)
        }
    }

    /**
     * Sets visibility at once, unlike toggleVisibility, which animates.
     */
    fun update(state: State, latestToggleState: Boolean) {
        val isVisible = isStateVisible(state, latestToggleState)
        visibility = if (isVisible) View.VISIBLE else View.GONE

        // Both comparisons must match for the text rewrite to be skipped.
        if (allLabels != state.allItems || selectedLabels != state.selectedItems) {
            updateDisplayText(state.allItems, state.selectedItems, state.title)
        }

        // setOnTouchListener replaces the previous listener, so repeated updates keep a single
        // one.
        attachTouchListener()
    }

    private fun setupClearIcon(initialValue: String?) {
        val isChanged = isTextChanged(editText?.text, initialValue)
        // The custom mode is set before the drawable is assigned.
        endIconMode = END_ICON_CUSTOM
        endIconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_cross_sixteen)
        isEndIconVisible = isChanged

        editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Recomputed on every edit, so typing the title back or clearing the field
                    // hides the icon again.
                    isEndIconVisible = isTextChanged(editText?.text, initialValue)
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener() {
        // Route the text field's touch events to this layout so clickListener is called.
        autoCompleteView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                clickListener()
                performClick()
            } else {
                onTouchEvent(event)
            }
        }
    }

    private fun isTextChanged(currentText: Editable?, initialValue: String?): Boolean {
        // Counts as changed only when non-blank and different from the initial value: with initial
        // "Any", the texts "Any" and "  " give false and "Red" gives true.
        return currentText?.isNotBlank() == true && currentText.toString() != initialValue
    }

    private fun setupClearAction(initialValue: String?, listener: () -> Unit) {
        setEndIconOnClickListener {
            listener()
            // Runs after the listener; the text watcher then sees the initial value and hides the
            // icon.
            editText?.setText(initialValue)
        }
    }

    private fun updateDisplayText(
        allItems: List<OptionTextInputAdapter.OptionTextInputItem>,
        selectedItems: List<String>,
        defaultTitle: String
    ) {
        allLabels = allItems.map { it.label }

        autoCompleteView?.let {
            // Selected items are sorted, capped at ten and joined: ["b", "a"] becomes "a, b", and
            // an empty selection falls back to the title.
            val text = selectedItems.takeIf { l -> l.isNotEmpty() }?.sorted()?.take(10)?.joinToString(", ")
                ?: defaultTitle
            it.setEllipsizedText(this, text)
        }
    }

    private fun isStateVisible(state: State, isToggleVisible: Boolean): Boolean {
        // Unavailable always hides the control; a hidden state shows only while the toggle is on.
        // For example, available, hidden and toggle off gives false.
        return state.available && (!state.hidden || isToggleVisible)
    }

    companion object
}
