/*
 * Shared helpers for the section tests, written as extensions on the search mask fragment.
 * sectionView scrolls the section list until a view exists and its section has received its first
 * state. chip, valuesOf and waitForSearch build on that to find controls and poll the mask's
 * search. confirmChoiceDialogItem handles the shared multiple-choice dialog.
 */
package com.welnezo.search.sections

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.search.Search
import com.welnezo.search.R
import com.welnezo.search.ui.SearchFiltersFragment
import com.welnezo.search.ui.components.SearchFilterComponent
import com.welnezo.waitUntil
import org.robolectric.shadows.ShadowLooper

/**
 * The search mask's view [id], after scrolling the section list until its row is shown and the
 * section's first state (adapted on a worker) has reached it.
 */
fun <T : View> SearchFiltersFragment.sectionView(@IdRes id: Int): T {
    val list = requireView().findViewById<RecyclerView>(R.id.search_filters_list)
    // Only rows near the visible area exist as views, so every position is tried in order until
    // the id turns up.
    for (position in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(position)
        // Idling lets the scrolled-to rows bind before the id is looked up.
        ShadowLooper.idleMainLooper()
        requireView().findViewById<T>(id)?.let { view ->
            waitUntil { components.none { (it as? SearchFilterComponent<*, *>)?.awaitsState(view) == true } }
            return view
        }
    }
    // Reached only when no position in the list holds the id.
    error("no section shows view $id")
}

/** The search's option values for [key], once the sections' merge has written them. */
fun SearchFiltersFragment.valuesOf(key: String): Set<String> =
    state.value.asMap.entries.filter { it.key.key == key }.flatMap { e -> e.value.map { it.value } }.toSet()

/**
 * Polls the mask's current search value until the condition holds.
 */
fun SearchFiltersFragment.waitForSearch(condition: (Search) -> Boolean) = waitUntil { condition(state.value) }

/** The chip labelled [label] in the chip group [id] of a section, once the section shows it. */
fun SearchFiltersFragment.chip(@IdRes id: Int, label: String): com.google.android.material.chip.Chip {
    sectionView<View>(id)
    // Looked up again without scrolling: a row scrolled away may come back as a new view.
    val chips = { requireView().findViewById<View>(id)?.allViews().orEmpty().filterIsInstance<com.google.android.material.chip.Chip>() }
    waitUntil { chips().any { it.text.toString() == label } }
    return chips().first { it.text.toString() == label }
}

/**
 * Depth-first walk: the view itself first, then each child's subtree in child order.
 */
private fun View.allViews(): Sequence<View> =
    sequenceOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).allViews() } } ?: emptySequence())

/** The multiple-choice dialog the mask shows: checks its [position]th item and confirms. */
fun SearchFiltersFragment.confirmChoiceDialogItem(position: Int) {
    // Idles so a dialog opened by the previous click has been added to the fragment manager.
    ShadowLooper.idleMainLooper()
    val dialog = childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single().dialog as androidx.appcompat.app.AlertDialog
    val list = dialog.findViewById<RecyclerView>(R.id.choice_list)!!
    // Measuring and laying out the list makes it bind its rows, so getChildAt can find the item at
    // position.
    list.measure(0, 0); list.layout(0, 0, 1000, 1000)
    list.getChildAt(position).findViewById<android.widget.CheckBox>(R.id.choice_item_checkbox).performClick()
    // Lets the checkbox change land before the dialog is confirmed.
    ShadowLooper.idleMainLooper()
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
}
