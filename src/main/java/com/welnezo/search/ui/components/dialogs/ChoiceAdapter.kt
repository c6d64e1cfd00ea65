/*
 * Backs a filterable multiple-choice list in a RecyclerView. The full list all never changes, the
 * visible subset shown follows each text filter, and the checked list selected is replaced from
 * outside through update. A checkbox change does not alter selected itself; it hands the listener
 * the whole new checked list, so the owner must call update for later rows and taps to see it.
 * Each row's image is loaded by item id through the optional loader, then the optional mutation
 * may change the image view.
 */
package com.welnezo.search.ui.components.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.welnezo.core.extensions.inflate
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.search.R

/**
 * The rows of a multiple-choice dialog: one checkbox per item, narrowed by [filter]; each change
 * reports the whole checked list.
 */
internal class ChoiceAdapter(
    private var selected: List<ChoiceDialogState.ChoiceItem>,
    private val all: List<ChoiceDialogState.ChoiceItem>,
    private val listener: ChoiceItemListener,
    private val imageType: ImageType,
    private val serviceType: ServiceType,
    private val imageLoader: ControlImageLoader? = null,
    private val viewMutation: ((AppCompatImageView, String, ServiceType) -> Unit)? = null
) : RecyclerView.Adapter<ChoiceAdapter.Holder>(), Filterable {

    /**
     * Starts as the full list and is replaced only in publishResults, so adapter positions index
     * this filtered view, not all.
     */
    private var shown: List<ChoiceDialogState.ChoiceItem> = all

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.choice_item_checkbox)
        val image: ShapeableImageView = view.findViewById(R.id.item_image)
    }

    interface ChoiceItemListener {
        fun onNewChoiceItemList(newCheckedOptions: List<ChoiceDialogState.ChoiceItem>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent.inflate(R.layout.choice_item))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = shown[position]
        // Cleared before isChecked is set, so a recycled holder's old listener cannot fire for a
        // stale item while the new state is bound.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.itemText
        holder.checkBox.isChecked = item in selected
        // Reads selected at tap time: checking B with [A] selected reports [A, B], and unchecking
        // reports selected without the item.
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            listener.onNewChoiceItemList(if (checked) selected + item else selected - item)
        }
        imageLoader?.loadImageDrawable(item.id)?.let { holder.image.setImageInShape(it, imageType) }
        viewMutation?.invoke(holder.image, item.id, serviceType)
    }

    /** Shows [checked] as the checked items. */
    fun update(checked: List<ChoiceDialogState.ChoiceItem>) {
        selected = checked
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // A null or empty constraint matches every item, since every string contains the empty
            // string; a null itemText is matched as empty.
            values = all.filter { it.itemText.orEmpty().contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // FilterResults.values is untyped, so the list performFiltering stored there is cast
            // back.
            shown = results.values as List<ChoiceDialogState.ChoiceItem>
            notifyDataSetChanged()
        }
    }
}
