/*
 * Shared view helpers for partner overlays: an implementation renders the overlay state into its
 * views and routes navigation through the Navigator, using setChildText for single texts, bindTo
 * for the optional event button and renderIn for text lists.
 */
package com.welnezo.finance.widgetoverlay.types

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.welnezo.finance.widgetoverlay.WidgetOverlayContract
import com.welnezo.finance.widgetoverlay.WidgetOverlayViewStates
import com.welnezo.finance.widgets.type.PartnerTypeMercedes

/**
 * A partner's view in the finance overlay.
 */
interface OverlayType {
    fun render(state: WidgetOverlayViewStates, listener: WidgetOverlayContract.Navigator)

    /**
     * The id must exist below the receiver view, otherwise the lookup fails; a null text empties
     * the field.
     */
    fun View.setChildText(@IdRes id: Int, text: String?) {
        findViewById<TextView>(id).text = text
    }

    /** Shows [button] for [eventButton] (hidden without one); a tap opens its page. */
    fun bindTo(eventButton: PartnerTypeMercedes.EventButton?, button: Button, listener: WidgetOverlayContract.Navigator) {
        button.visibility = if (eventButton == null) View.GONE else View.VISIBLE
        button.text = eventButton?.label
        button.setOnClickListener { eventButton?.let { listener.showBrowser(it.url) } }
    }
}

/** Adds one [layout] row per text to [parent], the text in its [textId] view. */
fun List<String>.renderIn(parent: ViewGroup, @LayoutRes layout: Int, @IdRes textId: Int) = forEach { text ->
    val row = LayoutInflater.from(parent.context).inflate(layout, parent, false)
    // Rows are appended after the parent's existing children; an empty list adds nothing.
    row.findViewById<TextView>(textId).text = text
    parent.addView(row)
}
