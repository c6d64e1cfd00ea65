/*
 * An expandable row that switches between a plus and a minus icon and between a collapsed and an
 * expanded label, and that hides or shows a list of controls. bind stores the texts and the
 * controls and applies the given state at once. After that, each tap on the root applies the
 * stored flag, which holds the state the next tap will show. update swaps the collapsed text and
 * the control list without redrawing, so the change appears on the next tap. bind must run before
 * any tap, since the control list is lateinit.
 */
package com.welnezo.filterui.ui.showmoreless

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welnezo.filterui.R
import com.welnezo.filterui.ui.ComponentControl

class ShowMoreLessControl(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val rootView: View
    private val textView: TextView
    private val imageView: ImageView

    private var expandedText: String? = null
    private var collapsedText: String? = null
    private lateinit var minimisedViews: List<ComponentControl?>
    /**
     * Holds the state the next tap will apply, not the one on screen. For example, bind(isExpanded
     * = false) shows the collapsed look and leaves this flag true.
     */
    private var isExpanded = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.showmorelessfilter, this)
        textView = rootView.findViewById(R.id.showmoreless_textview)
        imageView = rootView.findViewById(R.id.showmoreless_image)
    }

    private fun onRootClick(view: View?) {
        applyExpanded(isExpanded)
    }

    private fun applyExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            setImage(R.drawable.ic_minus)
            textView.text = expandedText
            setMinimisedViewsVisible(isExpanded)
        } else {
            setImage(R.drawable.ic_plus)
            textView.text = collapsedText
            setMinimisedViewsVisible(isExpanded)
        }
    }

    private fun setMinimisedViewsVisible(isExpanded: Boolean) {
        for (minimisedView in minimisedViews) {
            // Null entries in the list are skipped.
            minimisedView?.visible(isExpanded)
        }
        // The next click applies the opposite state
        this.isExpanded = isExpanded.not()
    }

    private fun setImage(@DrawableRes image: Int) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, image))
    }

    fun bind(
        expandedText: String? = null,
        collapsedText: String? = null,
        minimisedViews: List<ComponentControl?>,
        isExpanded: Boolean
    ) {
        this.expandedText = expandedText
        this.collapsedText = collapsedText
        this.minimisedViews = minimisedViews
        this.isExpanded = isExpanded

        textView.text = if (isExpanded.not()) collapsedText else expandedText
        applyExpanded(this.isExpanded)
        rootView.setOnClickListener(this::onRootClick)
    }

    fun update(collapsedText: String, minimisedViews: List<ComponentControl?>) {
        this.collapsedText = collapsedText
        this.minimisedViews = minimisedViews
    }
}
