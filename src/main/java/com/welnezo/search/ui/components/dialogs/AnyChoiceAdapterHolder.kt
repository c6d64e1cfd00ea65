/*
 * Adds an "any" entry ahead of the real choices of a ChoiceAdapter and keeps it consistent with
 * the other checks. onParentViewBound must run before update or any read of adapter, because it
 * creates the adapter. Each adapter change goes raw to the optional listener. It is then corrected
 * by resolveCheckedOptions using the allChecked flag and passed to the caller's callback.
 */
package com.welnezo.search.ui.components.dialogs

import android.annotation.SuppressLint
import com.welnezo.core.types.ServiceType

internal class AnyChoiceAdapterHolder(
    private val selectedItems: List<ChoiceDialogState.ChoiceItem>,
    private val allItems: List<ChoiceDialogState.ChoiceItem>,
    private val imageType: ImageType,
    private val serviceType: ServiceType,
    private val choiceItemListener: ChoiceAdapter.ChoiceItemListener?,
    private val anyChoiceItemTitle: String,
) {
    private val anyChoiceItem: ChoiceDialogState.ChoiceItem by lazy {
        ChoiceDialogState.ChoiceItem("AnyCheckbox", anyChoiceItemTitle)
    }

    /**
     * True while the "any" entry counts as checked, and this decides how resolveCheckedOptions
     * reads the next change.
     */
    private var allChecked = false

    /**
     * Assigned only in onParentViewBound, so calling update before that throws an
     * uninitialized-property error.
     */
    lateinit var adapter: ChoiceAdapter

    fun onParentViewBound(onChoiceItemsSelectionUpdate: (List<ChoiceDialogState.ChoiceItem>) -> Unit) {
        val itemsWithAny = listOf(anyChoiceItem) + allItems
        // when every item is selected, the "any" item starts out checked as well
        val selectedItemsWithAny =
            (
                if (selectedItems.size == allItems.size) {
                    // The "any" entry starts checked only when the selected list is as long as the
                    // full list, for example 3 of 3.
                    allChecked = true
                    listOf(anyChoiceItem)
                } else {
                    listOf<ChoiceDialogState.ChoiceItem>()
                }
                ) + selectedItems
        val adapterListener = object : ChoiceAdapter.ChoiceItemListener {
            override fun onNewChoiceItemList(newCheckedOptions: List<ChoiceDialogState.ChoiceItem>) {
                // The outer listener sees the uncorrected list, while the callback below gets the
                // corrected one.
                choiceItemListener?.onNewChoiceItemList(newCheckedOptions)
                val correctedCheckedOptions =
                    resolveCheckedOptions(itemsWithAny, newCheckedOptions)
                onChoiceItemsSelectionUpdate(correctedCheckedOptions)
            }
        }
        adapter = ChoiceAdapter(selectedItemsWithAny, itemsWithAny, adapterListener, imageType, serviceType)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(checkedOptions: List<ChoiceDialogState.ChoiceItem>) {
        adapter.update(checkedOptions)
    }

    /**
     * Example with A, B, C. Checking "any" from nothing returns any, A, B, C and sets allChecked.
     * Unchecking B after that returns A, C. Unchecking "any" instead returns an empty list.
     */
    private fun resolveCheckedOptions(
        allItems: List<ChoiceDialogState.ChoiceItem>,
        allCheckedOptions: List<ChoiceDialogState.ChoiceItem>,
    ): List<ChoiceDialogState.ChoiceItem> {
        return if (allChecked) {
            removeAnyChoiceItem(allCheckedOptions)
        } else {
            keepAllItems(allItems, allCheckedOptions)
        }
    }

    private fun keepAllItems(
        allItems: List<ChoiceDialogState.ChoiceItem>,
        allCheckedOptions: List<ChoiceDialogState.ChoiceItem>,
    ): List<ChoiceDialogState.ChoiceItem> {
        return if (allCheckedOptions.contains(anyChoiceItem)) {
            allChecked = true
            allItems
        } else {
            allCheckedOptions
        }
    }

    private fun removeAnyChoiceItem(allCheckedOptions: List<ChoiceDialogState.ChoiceItem>): List<ChoiceDialogState.ChoiceItem> {
        allChecked = false
        return if (allCheckedOptions.contains(anyChoiceItem)) {
            allCheckedOptions.toMutableList().apply { remove(anyChoiceItem) }
        } else {
            listOf()
        }
    }
}
