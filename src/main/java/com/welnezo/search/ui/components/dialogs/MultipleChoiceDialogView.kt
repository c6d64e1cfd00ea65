/*
 * Binds the multiple-choice dialog layout by building a ChoiceAdapter from the current state and
 * attaching it to the RecyclerView, together with a filter text field and a divider. When the
 * adapter reports a new checked list, the dialog drops keyboard focus, pushes the new selection
 * through update, and refreshes the adapter on a later pass of the list's message queue.
 * imageLoader and viewMutation are handed to the adapter once, inside bind, so they must be set
 * before bind runs. Because they are not parceled, a restored instance starts with both as null.
 */
package com.welnezo.search.ui.components.dialogs

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.views.asFilterInput
import com.welnezo.dialogs.DialogView
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.search.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal class MultipleChoiceDialogView : DialogView<ChoiceDialogState> {

    @IgnoredOnParcel
    override val layoutId = R.layout.new_dialog_multiple_choice_layout
    @IgnoredOnParcel
    var imageLoader: ControlImageLoader? = null
    @IgnoredOnParcel
    var viewMutation: ((AppCompatImageView, String, ServiceType) -> Unit)? = null
    /**
     * Assigned only in bind, so refreshChoiceAdapter fails if it runs before bind has been called.
     */
    private lateinit var choiceAdapter: ChoiceAdapter

    override fun bind(
        view: View,
        state: () -> ChoiceDialogState,
        update: (ChoiceDialogState) -> Unit
    ) {
        // A tap on the dialog body outside the inputs hides the soft keyboard.
        view.setOnClickListener { hideKeyboardOnClick(view, it) }

        val divider: View = view.findViewById(R.id.divider)

        val choiceList: RecyclerView = view.findViewById(R.id.choice_list)

        choiceAdapter = ChoiceAdapter(
            state().selectedItems,
            state().allItems,
            object : ChoiceAdapter.ChoiceItemListener {
                override fun onNewChoiceItemList(
                    newCheckedOptions: List<ChoiceDialogState.ChoiceItem>
                ) {
                    (view as ViewGroup).focusedChild?.let { child ->
                        child.hideKeyboard()
                        child.clearFocus()
                    }
                    // The adapter refresh is posted rather than run inline, so the adapter is not
                    // changed from inside the callback it is dispatching.
                    choiceList.post {
                        refreshChoiceAdapter(this@MultipleChoiceDialogView, newCheckedOptions)
                    }
                    // The state update runs at once, so state holds the new selection before the
                    // posted refresh reaches the adapter.
                    update(state().copy(selectedItems = newCheckedOptions))
                }
            },
            state().imageType,
            state().serviceType,
            imageLoader,
            viewMutation
        )

        // Filtering changes the number of rows, so overflow is checked again on every layout pass.
        choiceList.addOnLayoutChangeListener { newView: View, _, _, _, _, _, _, _, _ ->
            updateDividerVisibility(choiceList, divider, newView)
        }

        val text: View = view.findViewById(R.id.make_text_input)
        val filterTextLayout: TextInputLayout =
            view.findViewById(R.id.multiple_choice_filter_input)

        // When hidden, the field is still wired to the filter below, but it cannot be typed into.
        filterTextLayout.visibility =
            if (state().searchFilterMultipleChoice) View.VISIBLE else View.GONE

        filterTextLayout.asFilterInput(choiceAdapter.filter, state().onInputTextTapped)
        choiceList.adapter = choiceAdapter

    }

    private fun hideKeyboardOnClick(
        view: View,
        it: View
    ) {
        view.hideKeyboard()
    }

    private fun updateDividerVisibility(
        choiceList: RecyclerView,
        divider: View,
        it: View
    ) {
        // For a content height of 1200 px in an 800 px list the divider shows. At 800 px it
        // becomes INVISIBLE, which keeps its space in the layout.
        val isOverflowing = choiceList.computeVerticalScrollRange() > choiceList.height
        divider.visibility = if (isOverflowing) View.VISIBLE else View.INVISIBLE
    }

    private fun refreshChoiceAdapter(
        choiceDialogView: MultipleChoiceDialogView,
        newCheckedOptions: List<ChoiceDialogState.ChoiceItem>
    ) {
        choiceDialogView.choiceAdapter.update(newCheckedOptions)
    }
}
