/*
 * Binds a multiple-choice dialog whose list starts with an "any" entry. bind reads the current
 * state and builds an AnyChoiceAdapterHolder. On every corrected selection it refreshes the
 * adapter and pushes a copied state with the new selectedItems through update. It also hides the
 * keyboard on taps and on selection changes, shows a divider only when the list overflows, and
 * wires the filter input to the adapter's filter.
 */
package com.welnezo.search.ui.components.dialogs

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.extensions.hideKeyboard
import com.welnezo.core.ui.views.asFilterInput
import com.welnezo.dialogs.DialogView
import com.welnezo.search.R
import com.google.android.material.textfield.TextInputLayout
import kotlinx.parcelize.Parcelize

@Parcelize
internal class AnyChoiceDialogView(private val anyChoiceItemTitle: String) :
    DialogView<ChoiceDialogState> {

    override val layoutId: Int = R.layout.new_dialog_multiple_choice_layout

    /**
     * Assigned in bind, and updateHolder reads it from the passed view, so bind must have run on
     * that instance first.
     */
    private lateinit var choiceAdapterHolder: AnyChoiceAdapterHolder

    private fun hideKeyboardOnClick(view: View, clickedView: View) {
        view.hideKeyboard()
    }

    private fun updateDividerVisibility(
        choiceList: RecyclerView,
        divider: View,
        // the following 9 are the parameters of OnLayoutChangeListener, kept to match the signature of the callback passed to addOnLayoutChangeListener
        @Suppress("UNUSED_PARAMETER") // copied method signature
        view: View,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        left: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        top: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        right: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        bottom: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        oldLeft: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        oldTop: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        oldRight: Int,
        @Suppress("UNUSED_PARAMETER") // copied method signature
        oldBottom: Int
    ) {
        // When the content is taller than the visible list, for example a scroll range of 1200 px
        // in an 800 px list, some rows are hidden and the divider shows. Otherwise it stays
        // INVISIBLE and still keeps its space.
        val areItemsCutOff: Boolean =
            choiceList.computeVerticalScrollRange() > choiceList.height
        divider.visibility =
            if (areItemsCutOff) View.VISIBLE else View.INVISIBLE
    }

    private fun updateHolder(
        view: AnyChoiceDialogView,
        updatedChoiceItems: List<ChoiceDialogState.ChoiceItem>
    ) {
        view.choiceAdapterHolder.update(updatedChoiceItems)
    }

    override fun bind(
        view: View,
        state: () -> ChoiceDialogState,
        update: (ChoiceDialogState) -> Unit
    ) {
        // Tapping the dialog background hides the keyboard.
        view.setOnClickListener {
            hideKeyboardOnClick(view, it)
        }

        val divider = view.findViewById<View>(R.id.divider)
        val choiceList = view.findViewById<RecyclerView>(R.id.choice_list)

        val selectedItems = state().selectedItems
        val allItems = state().allItems
        val imageType = state().imageType

        val choiceAdapterOnItemSelectedListener: ChoiceAdapter.ChoiceItemListener =
            object : ChoiceAdapter.ChoiceItemListener {
                override fun onNewChoiceItemList(newCheckedOptions: List<ChoiceDialogState.ChoiceItem>) {
                    // hide the keyboard and drop focus whenever the checked options change
                    with(view as ViewGroup) {
                        // Only the currently focused child loses focus, and with nothing focused
                        // this does nothing.
                        focusedChild?.apply {
                            hideKeyboard()
                            clearFocus()
                        }
                    }
                }
            }
        choiceAdapterHolder = AnyChoiceAdapterHolder(
            selectedItems,
            allItems,
            imageType,
            state().serviceType,
            choiceAdapterOnItemSelectedListener,
            anyChoiceItemTitle
        )
        // Creates the adapter, so it has to come before the filter wiring and the adapter
        // assignment below, which both read choiceAdapterHolder.adapter.
        choiceAdapterHolder.onParentViewBound { updatedChoiceItems ->
            choiceList.post {
                updateHolder(this, updatedChoiceItems)
            }

            update(
                state().copy(
                    selectedItems = updatedChoiceItems
                )
            )
        }
        choiceList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateDividerVisibility(
                choiceList,
                divider,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }

        view.findViewById<View>(R.id.make_text_input)

        val filterInput: TextInputLayout = view.findViewById(R.id.multiple_choice_filter_input)
        // GONE rather than INVISIBLE, so a hidden filter takes no space in the layout.
        filterInput.visibility =
            if (state().searchFilterMultipleChoice) View.VISIBLE else View.GONE
        filterInput.asFilterInput(
            choiceAdapterHolder.adapter.filter,
            state().onInputTextTapped
        )

        // Attached last, after the adapter exists and all listeners are in place.
        choiceList.adapter = choiceAdapterHolder.adapter
    }
}
