/*
 * Wraps a single button whose icon and label show whether a section is expanded. The expanded
 * label must be set before toggle is called with true, because it is lateinit. Click handlers are
 * attached to the button, not to the whole layout.
 */
package com.welnezo.filterui.ui.showmoreless

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welnezo.filterui.R
import com.google.android.material.button.MaterialButton

private typealias Action = (View) -> Unit

class ToggleControlView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val expandButton: MaterialButton
    private val rootView: View = inflate(context, R.layout.toggle_control, this)
    private lateinit var expandedText: String

    init {
        expandButton = rootView.findViewById(R.id.show_more_less_button)
    }

    fun setExpandedText(expandedText: String) {
        this.expandedText = expandedText
    }

    fun setOnClickListener(action: Action) {
        expandButton.setOnClickListener { action.invoke(it) }
    }

    fun toggle(
        expanded: Boolean,
        collapseText: String
    ) {
        with(expandButton) {
            icon = if (expanded) ContextCompat.getDrawable(this@ToggleControlView.context, R.drawable.ic_minus)
            else ContextCompat.getDrawable(this@ToggleControlView.context, R.drawable.ic_plus)

            // When collapsed, the label is the caller's text, which ToggleComponent fills with the
            // titles of the hidden items.
            text = if (expanded) expandedText
            else collapseText
        }
    }
}
