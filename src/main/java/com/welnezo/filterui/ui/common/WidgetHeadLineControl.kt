/*
 * A custom headline row view that inflates its layout into itself and shows a title, an optional
 * icon and an info icon, with a callback for each tap target. Call bind first, either directly or
 * through bindIfNotEmpty, because the click listeners read callbacks that only bind assigns.
 * bindIfNotEmpty adds the info icon and toggles the whole row's visibility.
 */
package com.welnezo.filterui.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.welnezo.filterui.R

class WidgetHeadLineControl(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Because this control is passed as the parent, inflate attaches the layout and returns this
     * control itself, so hiding rootView hides the whole row.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.widgetheadlinecontrol, this)

    private val headlineText: TextView = rootView.findViewById(R.id.widget_headline_text_view)
    private val headlineIcon: ImageView = rootView.findViewById(R.id.widget_image_view)
    private val infoIcon: ImageView = rootView.findViewById(R.id.widget_info_view)

    /**
     * Set only in bind. A tap on the icon or title before bind throws, because the fields are
     * still uninitialized.
     */
    private lateinit var headlineIconClick: () -> Unit
    private lateinit var widgetHeadLineClick: () -> Unit

    /**
     * The listeners read the fields at tap time, so each bind swaps in new callbacks without
     * registering the listeners again.
     */
    init {
        headlineIcon.setOnClickListener { headlineIconClick.invoke() }
        headlineText.setOnClickListener { widgetHeadLineClick.invoke() }
    }

    fun bind(
        title: String,
        @DrawableRes imageResource: Int = 0,
        headlineIconClick: () -> Unit = {},
        widgetHeadLineClick: () -> Unit = {}
    ) {
        headlineText.text = title
        // Each bind hides the info icon; call bindInfoIcon afterwards to show it again.
        infoIcon.visibility = View.GONE
        this.headlineIconClick = headlineIconClick
        this.widgetHeadLineClick = widgetHeadLineClick
        // Zero means no image: the title gets the TextStyle_15 appearance and the icon is hidden.
        if (imageResource != 0) {
            headlineIcon.setImageDrawable(AppCompatResources.getDrawable(context, imageResource))
        } else {
            TextViewCompat.setTextAppearance(headlineText, R.style.TextStyle_15)
            headlineIcon.visibility = View.GONE
        }
    }

    fun bindIfNotEmpty(
        title: String?,
        @DrawableRes imageResource: Int = 0,
        onClick: () -> Unit,
        headlineIconClick: () -> Unit = {},
        widgetHeadLineClick: () -> Unit = {}
    ) {
        // A null title only hides the row and keeps the old callbacks, while an empty string is
        // still bound and shown.
        if (title == null) {
            isVisible(false)
        } else {
            bind(title, imageResource, headlineIconClick, widgetHeadLineClick)
            bindInfoIcon(onClick)
            isVisible(true)
        }
    }

    fun bindInfoIcon(onClick: () -> Unit) {
        infoIcon.visibility = View.VISIBLE
        infoIcon.setOnClickListener { onClick.invoke() }
    }

    fun isVisible(show: Boolean) {
        rootView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setImageSize(height: Int, width: Int) {
        headlineIcon.layoutParams.height = height
        headlineIcon.layoutParams.width = width
    }
}
