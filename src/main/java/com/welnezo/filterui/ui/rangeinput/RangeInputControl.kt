/*
 * A numeric range widget with "from" and "to" text inputs and a headline. After `bind`, each
 * field's edits become a debounced, digits-only stream collected in the caller's scope. Each value
 * is checked against the other field's current text: a valid pair clears both errors and reaches
 * the listener, while an invalid one flags only the edited field. `update` writes state back into
 * the fields, and that text can pass through the same streams again. The listener and tracking
 * callbacks are read on each emission, so they can be set before or after `bind`.
 */
package com.welnezo.filterui.ui.rangeinput

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.welnezo.filterui.R
import com.welnezo.filterui.ui.ComponentControl
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.tracking.InputAvailableForActionChecker
import com.welnezo.filterui.ui.utils.hideClearIconIfTextBlank
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class RangeInputControl constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ComponentControl, ToggleHandler<RangeInputState> by ToggleHandlerControl() {

    /**
     * Inflating with `this` as root attaches the layout to this FrameLayout and returns the root,
     * so `rootView` is the control itself, and enable, disable and visibility act on the whole
     * widget.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.range_input_control, this)

    internal val fromLayout: TextInputLayout = rootView.findViewById(R.id.textinput_from)
    internal val toLayout: TextInputLayout = rootView.findViewById(R.id.textinput_to)
    private val headLine: WidgetHeadLineControl = rootView.findViewById(R.id.range_input_header)

    private var scope: CoroutineScope? = null
    private var listener: RangeInputListener? = null
    private var fromError: String? = null
    private var toError: String? = null
    private var labelConfig: ((String) -> String)? = null

    internal var fromTrackingListener: () -> Unit = {}
    internal var toTrackingListener: () -> Unit = {}

    /**
     * Each field has its own checker, fed the current time on every emission, so gating of one
     * field's tracking callback never affects the other's.
     */
    private val fromChecker = InputAvailableForActionChecker(500L, false)
    private val toChecker = InputAvailableForActionChecker(500L, false)

    init {
        setViewsToToggle(rootView)
    }

    override fun disable() {
        rootView.isEnabled = false
    }

    override fun enable() {
        rootView.isEnabled = true
    }

    override fun visible(isVisible: Boolean) {
        rootView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The stream emits the current text on start, drops repeats, then waits for 500 ms of quiet
     * before emitting. Non-digits are stripped last, so "1 2a3" comes out as "123".
     */
    private fun createTextFlow(editText: EditText): Flow<String> {
        // we use debounce to slow down the value output (500ms after a change)
        return callbackFlow<String> {
            val textWatcher = editText.doAfterTextChanged { text -> trySend(text.toString()) }
            // Cancelling the collecting scope closes the flow and removes the watcher from the
            // EditText.
            awaitClose {
                editText.removeTextChangedListener(textWatcher)
            }
        }
        .onStart { emit(editText.text.toString()) }
        .distinctUntilChanged()
        .debounce(500)
        .map { text -> text.filter { it.isDigit() } }
    }

    /**
     * A bound that is null, empty or not a number counts as open, so only two parsed numbers can
     * fail. For example, ("5", "3") is invalid, while ("5", "") and (null, "3") are valid.
     */
    internal fun isRangeValid(from: String?, to: String?): Boolean {
        val fromInt: Int? = from?.toIntOrNull()
        val toInt: Int? = to?.toIntOrNull()

        if (fromInt != null && toInt != null) {
            return fromInt <= toInt
        }

        return true
    }

    /**
     * Null clears the field.
     */
    private fun setTextWithCursor(editText: EditText, text: CharSequence?) {
        if (text == null) {
            editText.setText(text)
        } else {
            editText.setText(text)
            // place the cursor right after the last digit, if there is one
            val cursorPosition = text.indexOfLast { it.isDigit() }
            if (cursorPosition >= 0) {
                editText.setSelection(cursorPosition + 1)
            }
        }
    }

    fun bind(config: RangeInputConfiguration, scope: CoroutineScope) {
        this.scope = scope
        fromLayout.hint = config.fromHint
        toLayout.hint = config.toHint

        bindClearIcon(fromLayout)
        bindClearIcon(toLayout)

        // With no title, the headline is hidden.
        config.title?.let(headLine::bind) ?: headLine.isVisible(false)

        labelConfig = config.labelConfig

        fromLayout.editText?.let { fromEditText ->
            // Limit the length to 7 digits
            fromEditText.filters += InputFilter.LengthFilter(7)
            createTextFlow(fromEditText)
                .map { fromValue -> fromValue to isRangeValid(fromValue, toLayout.editText?.text?.toString()) }
                .onEach { (fromValue, isValid) ->

                    fromChecker.doIfAvailableForTracking(System.currentTimeMillis()) {
                        fromTrackingListener.invoke()
                    }

                    // The end icon follows the raw text, so any character left in the field keeps
                    // it visible.
                    fromLayout.isEndIconVisible = fromEditText.text.isNotEmpty()

                    // A valid range clears both errors, because changing one field can resolve a
                    // conflict flagged on the other.
                    if (isValid) {
                        fromLayout.error = null
                        toLayout.error = null
                        listener?.onFromValueChanged(fromValue)
                    } else {
                        // When the range is invalid, the listener is not called, so it keeps the
                        // last valid "from" value.
                        fromLayout.error = config.errorFrom
                    }
                }.launchIn(scope)
        }

        toLayout.editText?.let { toEditText ->
            toLayout.isEndIconVisible = toEditText.text.isNotEmpty()
            // Limit the length to 7 digits
            toEditText.filters += InputFilter.LengthFilter(7)
            createTextFlow(toEditText)
                .map { toValue -> toValue to isRangeValid(fromLayout.editText?.text?.toString(), toValue) }
                .onEach { (toValue, isValid) ->

                    toChecker.doIfAvailableForTracking(System.currentTimeMillis()) {
                        toTrackingListener.invoke()
                    }
                    toLayout.isEndIconVisible = toEditText.text.isNotEmpty()

                    if (isValid) {
                        fromLayout.error = null
                        toLayout.error = null
                        listener?.onToValueChanged(toValue)
                    } else {
                        // Mirrors the "from" branch: only the "to" field shows the error, and the
                        // listener is skipped.
                        toLayout.error = config.errorTo
                    }
                }.launchIn(scope)
        }

        fromError = config.errorFrom
        toError = config.errorTo

        // This one-shot listener removes itself on the first layout pass, then hides the clear
        // icon if the field is blank.
        fromLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                fromLayout.removeOnLayoutChangeListener(this)
                fromLayout.hideClearIconIfTextBlank()
            }
        })
        toLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                toLayout.removeOnLayoutChangeListener(this)
                toLayout.hideClearIconIfTextBlank()
            }
        })
    }

    /**
     * Both callbacks are invoked through the checkers in `bind`, so replacing them here takes
     * effect on the next emission.
     */
    fun setInputTrackingListener(fromTrackingListener: () -> Unit, toTrackingListener: () -> Unit) {
        this.fromTrackingListener = fromTrackingListener
        this.toTrackingListener = toTrackingListener
    }

    fun setListener(listener: RangeInputListener) {
        this.listener = listener
    }

    /**
     * A null `selected` clears both fields. Text set here fires the watchers, and if it differs
     * from the last value it goes through validation and the listener like typed input.
     */
    fun update(state: RangeInputState) {
        if (!state.available) {
            rootView.visibility = View.GONE
        } else {
            fromLayout.editText?.let { editText ->
                setTextWithCursor(editText, state.selected?.fromValue)
            }

            toLayout.editText?.let { editText ->
                setTextWithCursor(editText, state.selected?.toValue)
            }
        }
    }

    /**
     * Values arrive digits-only and may be empty, which means the bound was cleared.
     */
    interface RangeInputListener {
        fun onFromValueChanged(fromValue: String)
        fun onToValueChanged(toValue: String)
    }
}
