package com.welnezo.filterui.ui.chipgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.chip.ChipGroup
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.utils.createDefaultChip
import com.welnezo.filterui.ui.utils.createMoreChip

/**
 * Range chips: one chip per default range of the configuration whose options the state offers, and
 * a "more" chip that asks for any range.
 */
class RangeChipGroupControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ToggleHandler<RangeChipGroupState> by ToggleHandlerControl() {

    private val chipGroup = ChipGroup(context).apply { isSingleSelection = true }.also { addView(it) }
    private lateinit var config: RangeChipGroupConfiguration
    private var listener: ChipGroupControlListener? = null

    init {
        setViewsToToggle(this)
    }

    fun bind(config: RangeChipGroupConfiguration) {
        this.config = config
    }

    fun setChipListener(listener: ChipGroupControlListener) {
        this.listener = listener
    }

    /** The state's selection is checked; a tap on a checked chip clears it. */
    fun update(state: RangeChipGroupState) {
        val fromOptions = state.fromItems.toOptions()
        val toOptions = state.toItems.toOptions()
        chipGroup.removeAllViews()
        ServiceType.values().flatMap { config.defaultChipItems.applyTo(it).orEmpty() }.mapNotNull { (fromKey, toKey) ->
            val chip = RangeChip(fromOptions.firstOrNull { it.key == fromKey }, toOptions.firstOrNull { it.key == toKey })
            chip.takeIf { (fromKey == null || it.from != null) && (toKey == null || it.to != null) }
        }.forEach { rangeChip ->
            chipGroup.addView(createDefaultChip(context, config.labelConfig(rangeChip)).apply {
                isChecked = rangeChip == state.selected
                setOnClickListener { listener?.onChipsChecked(if (isChecked) listOf(rangeChip) else emptyList()) }
            })
        }
        chipGroup.addView(createMoreChip(context, config.moreTitle).apply {
            setOnClickListener { listener?.onMoreChipChecked(state) }
        })
    }

    /** The user's picks: a default range, or the wish for another. */
    interface ChipGroupControlListener {
        fun onChipsChecked(selectedItems: List<RangeChip>)
        fun onMoreChipChecked(state: RangeChipGroupState)
    }
}
