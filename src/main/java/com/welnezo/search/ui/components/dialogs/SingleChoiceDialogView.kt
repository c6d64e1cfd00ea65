/*
 * Builds the single-choice dialog by inflating one row per item of allItems straight into a
 * LinearLayout, with no adapter or recycling. Each row's radio button and its surrounding layout
 * both select the item. A click unchecks every other button in a shared list and replaces
 * selectedItems with a list holding only that item. imageLoader is read during bind, so it must be
 * set beforehand to get row images.
 */
package com.welnezo.search.ui.components.dialogs

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.welnezo.dialogs.DialogView
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.search.R
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
internal class SingleChoiceDialogView : DialogView<ChoiceDialogState> {

    @IgnoredOnParcel
    override val layoutId = R.layout.new_dialog_single_choice_layout
    @IgnoredOnParcel
    var imageLoader: ControlImageLoader? = null

    override fun bind(
        view: View,
        state: () -> ChoiceDialogState,
        update: (ChoiceDialogState) -> Unit
    ) {
        val choiceList: LinearLayout = view.findViewById(R.id.choice_list)

        // This list is shared by every click listener. It is filled during the loop, so by click
        // time it holds all the buttons.
        val buttons = mutableListOf<RadioButton>()
        state().allItems.forEach { item ->

            val inflater = LayoutInflater.from(view.context)

            val radioItemView: View = inflater.inflate(
                R.layout.new_dialog_single_choice_radio_button,
                choiceList,
                false
            )

            // An image is set only when a loader exists and returns a drawable for the item's id.
            // Otherwise the image view keeps its layout default.
            imageLoader?.let { loader ->
                loader.loadImageDrawable(item.id)?.let { image ->
                    val imageView = radioItemView.findViewById<ShapeableImageView>(R.id.item_image)
                    imageView.setImageInShape(image, state().imageType)
                }
            }

            val radioLabel: TextView = radioItemView.findViewById<TextView>(R.id.radio_button_label)
            radioLabel.text = item.itemText

            val radioButton = radioItemView.findViewById<RadioButton>(R.id.radio_button)
            buttons.add(radioButton)
            // contains compares items with equals. If selectedItems holds several entries, several
            // buttons can start checked until the first click.
            radioButton.isChecked = state().selectedItems.contains(item)
            radioButton.setOnClickListener { click ->
                buttons.forEach { it.isChecked = it === radioButton }
                selectItemOnClick(update, state, item, click)
            }

            // A tap anywhere on the row behaves the same as a tap on the button itself.
            radioItemView.findViewById<View>(R.id.radio_button_layout)
                .setOnClickListener { click ->
                    buttons.forEach { it.isChecked = it === radioButton }
                    selectItemOnLayoutClick(update, state, item, click)
                }

            choiceList.addView(radioItemView)
        }
    }

    private fun selectItemOnClick(
        update: (ChoiceDialogState) -> Unit,
        state: () -> ChoiceDialogState,
        item: ChoiceDialogState.ChoiceItem,
        click: View
    ) {
        // state() is read at click time, so the copy keeps any other fields that changed since
        // bind.
        update(state().copy(selectedItems = listOf(item)))
    }

    private fun selectItemOnLayoutClick(
        update: (ChoiceDialogState) -> Unit,
        state: () -> ChoiceDialogState,
        item: ChoiceDialogState.ChoiceItem,
        click: View
    ) {
        update(state().copy(selectedItems = listOf(item)))
    }

}
