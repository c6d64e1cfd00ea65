/*
 * Flattens brand options into letter headers, each followed by the brands whose label starts with
 * that letter, for a plain list. Clicks are reported for any element, headers included.
 */
package com.welnezo.core.ui.brand

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption

/**
 * The brands A–Z under their first letters.
 */
class BrandAdapter(
    options: List<VehicleSearchParameterOption>,
    isSortingEnabled: Boolean
) : BaseAdapter() {

    sealed class Element {
        data class Header(val letter: Char) : Element()

        data class Item(val data: VehicleSearchParameterOption) : Element()
    }

    /**
     * Groups by the first character upper-cased, in order of first appearance. With sorting off,
     * the input Audi, BMW, alfa gives A, Audi, alfa, B, BMW. Sorting compares labels in lower
     * case.
     */
    private val elements: List<Element> = (if (isSortingEnabled) options.sortedBy { it.label.lowercase() } else options)
        .groupBy { it.label.first().uppercaseChar() }
        .flatMap { (letter, brands) -> listOf(Element.Header(letter)) + brands.map { Element.Item(it) } }

    private var onItemClick: (Element) -> Unit = {}

    fun setOnItemclick(listener: (Element) -> Unit) {
        onItemClick = listener
    }

    override fun getCount() = elements.size

    override fun getItem(position: Int) = elements[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val element = elements[position]
        // Reuses a recycled TextView when there is one; new ones get fixed pixel padding.
        return ((convertView as? TextView) ?: TextView(parent.context).apply { setPadding(32, 24, 32, 24) }).apply {
            text = when (element) {
                is Element.Header -> element.letter.toString()
                is Element.Item -> element.data.label
            }
            // Rebinds the listener on every call, so a reused view reports the element at its
            // current position.
            setOnClickListener { onItemClick(element) }
        }
    }
}
