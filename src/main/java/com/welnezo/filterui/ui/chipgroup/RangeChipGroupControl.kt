/*
 * Shows a headline over a chip group that is rebuilt from a range state on every update call. bind
 * must run before update, because update reads the lateinit config for chip labels, default ranges
 * and the more chip's title. update lists the configured default ranges that resolve for the
 * state's vehicle type, with the selected range put first when it is not among them. It then adds
 * a more chip. Every chip click runs clickListener first and then reports to the
 * ChipGroupControlListener. Showing and hiding go through the delegated ToggleHandlerControl,
 * which toggles this whole layout.
 */
package com.welnezo.filterui.ui.chipgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnezo.filterui.R
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.utils.createDefaultChip
import com.welnezo.filterui.ui.utils.createMoreChip
import com.google.android.material.chip.ChipGroup

/**
 * A group of range chips (the configuration's default ranges and a picked custom one), one
 * checked at most, and a "more" chip that asks for another range.
 */
class RangeChipGroupControl(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ToggleHandler<RangeChipGroupState> by ToggleHandlerControl() {

    private val headline: WidgetHeadLineControl
    private val chipGroup: ChipGroup
    /**
     * Reading this before bind throws UninitializedPropertyAccessException, so update must never
     * come first.
     */
    private lateinit var config: RangeChipGroupConfiguration
    private var state: RangeChipGroupState? = null
    private var listener: ChipGroupControlListener? = null
    /**
     * It starts as a no-op, so clicks work before a click listener is set.
     */
    private var clickListener: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.chipgroupcontrol, this)
        headline = view.findViewById(R.id.headline_chip_control)
        chipGroup = view.findViewById(R.id.search_chip_group)
        // The whole control is the view that toggle shows or hides.
        setViewsToToggle(this)
    }

    interface ChipGroupControlListener {
        fun onChipsChecked(selectedItems: List<RangeChip>)

        fun onMoreChipChecked(state: RangeChipGroupState)
    }

    fun bind(config: RangeChipGroupConfiguration) {
        this.config = config
        headline.bind(config.title)
    }

    fun setChipListener(listener: ChipGroupControlListener) {
        this.listener = listener
    }

    fun setOnChipClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun update(state: RangeChipGroupState) {
        this.state = state
        // update always passes true for the expanded flag, so only the state decides visibility
        // here.
        toggle(true, state)
        // Old chips and their click listeners are dropped, so repeated updates never pile up
        // chips.
        chipGroup.removeAllViews()
        // Suppose the defaults are [A, B]: a selected C gives [C, A, B], while a selected A leaves
        // [A, B] with A checked.
        val chips = defaultChips(state).let { defaults ->
            state.selected?.takeIf { it !in defaults }?.let { listOf(it) + defaults } ?: defaults
        }
        chips.forEach { chip ->
            chipGroup.addView(createDefaultChip(context, config.labelConfig(chip)).apply {
                isChecked = chip == state.selected
                setOnClickListener {
                    clickListener()
                    // A checkable chip flips its checked state before its click listener runs. So
                    // checking reports this chip alone, and unchecking reports an empty list.
                    listener?.onChipsChecked(if (isChecked) listOf(chip) else emptyList())
                }
            })
        }
        // The more chip appears only with a configured title and at least one range chip above it.
        if (config.moreTitle.isNotEmpty() && chips.isNotEmpty()) {
            chipGroup.addView(createMoreChip(context, config.moreTitle).apply {
                setOnClickListener {
                    clickListener()
                    // The listener gets the full state, with the configured title filled in when
                    // the state has none.
                    listener?.onMoreChipChecked(state.copy(title = state.title.ifEmpty { config.title }))
                }
            })
        }
    }

    /** The configured default ranges of the vehicle type the state's options belong to. */
    private fun defaultChips(state: RangeChipGroupState): List<RangeChip> {
        // Each chip of both lists gives one option, its from or else its to.
        val options = (state.fromItems + state.toItems).toOptions()
        // The first option's vehicle type picks the defaults; with no options there are no default
        // chips.
        val serviceType = options.firstOrNull()?.vehicleSearchParameter?.serviceType ?: return emptyList()
        // Each configured key pair is matched against the option keys. With keys ("1000", "5000")
        // where only "1000" matches, the result is RangeChip(option1000, null). A pair matching
        // neither key is dropped.
        return config.defaultChipItems.applyTo(serviceType).orEmpty().map { (from, to) ->
            RangeChip(options.firstOrNull { it.key == from }, options.firstOrNull { it.key == to })
        }.filter { it.from != null || it.to != null }
    }
}
