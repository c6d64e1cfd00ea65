/*
 * A vertical layout with a title, a link and a chip group that shows price evaluation items as
 * checkable chips. bind stores the config and sets the texts and the link action; it must run
 * before update, which reads the config. update rebuilds every chip from the given state. Chip
 * taps only report the new selection to the listener, so the chips change only when update runs
 * again with a new state. Showing and hiding are delegated to ToggleHandlerControl.
 */
package com.welnezo.search.ui.components.pricepayment.control

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.utils.createDefaultChip
import com.welnezo.filterui.ui.utils.createMoreChip
import com.welnezo.search.ui.priceauthority.PriceAuthorityItem

/**
 * Price evaluation chips (several may be picked) under a title whose link explains the
 * evaluation. A collapsible control shows its first options and a "more" chip for the rest.
 */
class PriceEvaluationControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ToggleHandler<PriceEvaluationControl.State> by ToggleHandlerControl() {

    /**
     * Views are added in declaration order, so the layout reads title, link, chips from top to
     * bottom.
     */
    private val title = TextView(context).also { addView(it) }
    private val link = TextView(context).also { addView(it) }
    private val chipGroup = ChipGroup(context).also { addView(it) }
    private lateinit var config: Config
    private var listener: PriceEvaluationControlListener? = null
    private var onChipClick: OnClickListener? = null

    init {
        orientation = VERTICAL
        // The whole control is the view that toggling shows or hides.
        setViewsToToggle(this)
    }

    fun bind(config: Config, onLinkClick: () -> Unit) {
        this.config = config
        title.text = config.title
        link.text = config.evaluationTitle
        // Only the link reacts to this callback; the title does not.
        link.setOnClickListener { onLinkClick() }
    }

    /** Told of every chip tap. */
    override fun setOnClickListener(listener: OnClickListener?) {
        // Overridden so that a listener set on the control reaches every chip instead of the
        // layout itself; on each tap it runs before the selection listener.
        onChipClick = listener
    }

    fun setPriceEvaluationControlListener(listener: PriceEvaluationControlListener) {
        this.listener = listener
    }

    fun update(state: State, expanded: Boolean) {
        // All chips are removed and recreated, so each chip's click handler captures the state of
        // the latest update.
        chipGroup.removeAllViews()
        // Example: a collapsible config with 6 items and defaultVisibleOptions 3 shows 3 chips and
        // a more chip; with defaultVisibleOptions 0 it shows only the more chip.
        val shown = if (config.isCollapsible) config.items.take(config.defaultVisibleOptions) else config.items
        shown.forEach { item ->
            chipGroup.addView(createDefaultChip(context, item.label).apply {
                // Checked state depends on item equality, so a selected item must equal one from
                // the config.
                isChecked = item in state.selectedItems
                setOnClickListener { chip ->
                    onChipClick?.onClick(chip)
                    // The new selection is built from the state passed to update and the chip's
                    // checked flag at tap time: a checked chip adds its item and an unchecked chip
                    // removes it.
                    listener?.onChipsChecked(if (isChecked) state.selectedItems + item else state.selectedItems - item)
                }
            })
        }
        // The more chip appears only when items were cut off. It passes the whole config to the
        // listener.
        if (shown.size < config.items.size) {
            chipGroup.addView(createMoreChip(context, config.showMoreButtonTitle).apply {
                setOnClickListener { listener?.onMoreChipChecked(config) }
            })
        }
        // Toggling runs after the chips are rebuilt, with the same state.
        toggle(expanded, state)
    }

    /**
     * Callbacks only: the control never changes its own selection.
     */
    interface PriceEvaluationControlListener {
        fun onChipsChecked(selectedItems: List<PriceAuthorityItem>)
        fun onMoreChipChecked(config: Config)
    }

    /**
     * The categories offered; [evaluationTitle] and [filterPopupUrl] name and address the page that
     * explains them. [remoteConfiguration] carries the remotely set options of the evaluation; none
     * here.
     */
    data class Config(
        val items: List<PriceAuthorityItem>,
        val title: String?,
        val evaluationTitle: String? = null,
        val filterPopupUrl: String? = null,
        val remoteConfiguration: String? = null,
        val isCollapsible: Boolean = false,
        val showMoreButtonTitle: String = "",
        val defaultVisibleOptions: Int = 0,
        override val hideable: Boolean = false
    ) : ControlConfig

    /**
     * The adapter sets available to false for vehicle types without the category parameter.
     */
    data class State(
        val selectedItems: List<PriceAuthorityItem>,
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = ""
    ) : ControlState
}
