/*
 * Displays a headline and a Material ChipGroup of selectable labels for a filter, with an optional
 * trailing "more" chip when the number of chips is capped. bind(config) has to run before
 * update(state), because the capped path and the tap handlers read the lateinit config. update
 * sets visibility through the ToggleHandlerControl delegate and passes the state to recreateChips.
 * recreateChips picks which labels to show, checks the selected ones and attaches single- or
 * multi-selection listeners. Taps are reported as a whole new selection to
 * ChipGroupControlListener, and labels listed for tracking also send their paired id to
 * CustomTrackableItemListener.
 */
package com.welnezo.filterui.ui.chipgroup

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.welnezo.core.extensions.dpToPx
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.R
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.ComponentControl
import com.welnezo.filterui.ui.ControlConfig
import com.welnezo.filterui.ui.ControlImageLoader
import com.welnezo.filterui.ui.ControlState
import com.welnezo.filterui.ui.ToggleHandler
import com.welnezo.filterui.ui.ToggleHandlerControl
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter.ChipItem
import com.welnezo.filterui.ui.common.WidgetHeadLineControl
import com.welnezo.filterui.ui.enableInteraction
import com.welnezo.filterui.ui.utils.createDefaultChip
import com.welnezo.filterui.ui.utils.createMoreChip
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.parcelize.Parcelize

class ChipGroupControl(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ComponentControl, ToggleHandler<ChipGroupControl.State> {

    private val view: View
    private val headline: WidgetHeadLineControl
    private val chipGroup: ChipGroup
    private var chipListener: ChipGroupControlListener? = null
    private var customTrackableListener: CustomTrackableItemListener? = null
    private val toggleHandler = ToggleHandlerControl<State>()

    /**
     * Labels from the last recreateChips call. selectedLabels is the base that onChipCheckedMulti
     * adds to or removes from, and its earlier value is passed to sortItems as the previous
     * selection.
     */
    private var allItemLabels: List<String> = emptyList()
    private var selectedLabels: List<String> = emptyList()

    /**
     * Created by bind only when moreTitle is non-null, and added to the group only on the capped
     * path. isMoreButtonText recognises it by its text, not by identity.
     */
    private var moreButton: View? = null
    private lateinit var config: Config
    /**
     * bind overwrites this with limitVisibleChips. A value of 0 disables the cap in recreateChips.
     */
    private var visibleLimit = 5
    private var serviceType: ServiceType? = null
    private var title: String? = null

    init {
        // Inflating with this as the root attaches the layout directly, so view is this control
        // itself.
        view = LayoutInflater.from(context).inflate(R.layout.chipgroupcontrol, this)
        headline = view.findViewById(R.id.headline_chip_control)
        chipGroup = view.findViewById(R.id.search_chip_group)
        // Registers the inflated view with the delegate, so shouldShow and toggle act on the whole
        // control.
        setViewsToToggle(view)
    }

    private var clickCallback: () -> Unit = {}

    /**
     * createChip consults this only when chipMutation is null. It looks up an image by the chip's
     * label, not by its value.
     */
    var controlImageLoader: ControlImageLoader? = null

    /**
     * Supply a function to mutate the created [Chip] for the [itemValue]
     */
    var chipMutation: ((chip: Chip, itemValue: String, serviceType: ServiceType) -> Unit)? = null

    /**
     * A limitVisibleChips of 0 shows every item. A null moreTitle means no "more" chip is created.
     * chipSorting orders only the chips that end up visible.
     */
    @Parcelize
    data class Config(
        override val hideable: Boolean = false,
        val items: TypeAware<List<ChipItem>>,
        val defaultItemValues: TypeAware<List<String>> =
            TypeAware.All(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
        val itemValuesToTrack: TypeAware<List<Pair<String, String>>> =
            TypeAware.All(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
        val nonToggableChipLabels: Set<String> = emptySet(),
        val title: String?,
        val moreTitle: String? = null,
        val isSingleChoice: Boolean = true,
        val limitVisibleChips: Int = 0,
        val chipSorting: ChipSorter = ChipNonSorter()
    ) : Parcelable, ControlConfig

    /**
     * Holds values already resolved for one serviceType. In each itemsToTrack pair, first is
     * matched against a chip's text and second is the id passed to onCustomTrackableItemClicked.
     */
    @Parcelize
    data class State(
        override val available: Boolean = true,
        override val hidden: Boolean = false,
        override val title: String = "",
        val allItems: List<ChipItem>,
        val selectedItems: List<String>,
        val defaultItems: List<String> = emptyList(),
        val itemsToTrack: List<Pair<String, String>> = emptyList(),
        val serviceType: ServiceType,
    ) : Parcelable, ControlState


    /**
     * Only widens chips that are taller than they are wide. For example, a chip measured 32 tall
     * and 20 wide gets width 32, while wider chips keep their params. It is called after addView,
     * so layoutParams is already set by the group.
     */
    private fun makeChipSquare(createdChip: Chip) {
        // Measure by MeasureSpec unspecified/0 makes sure the chip has no restrictions of size when
        // measuring.
        val measureUnlimitedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        createdChip.measure(measureUnlimitedSpec, measureUnlimitedSpec)

        if (createdChip.measuredHeight > createdChip.measuredWidth) {
            // Apply the height to the width so the chip is squared.
            createdChip.layoutParams =
                createdChip.layoutParams.apply {
                    width = createdChip.measuredHeight
                }
        }
    }

    /**
     * Returns matching chips in their order in the group, skipping non-Chip children.
     */
    private fun findChipsByText(
        chipGroup: ChipGroup,
        textSet: Set<String>
    ): List<Chip> {
        return chipGroup.children.filterIsInstance(Chip::class.java)
            .filter { it -> textSet.contains(it.text) }
            .toList()
    }

    private fun createChip(serviceType: ServiceType, itemValue: String, label: String): Chip {
        val chip = createDefaultChip(context, label)
        // If a mutation is set, it replaces the image loading completely. When neither a mutation
        // nor a loader is set, or no image is found, the default chip is returned unchanged.
        chipMutation?.let { it.invoke(chip, itemValue, serviceType) } ?: run {
            controlImageLoader?.let {
                it.loadImageDrawable(label)?.let { image ->
                    chip.apply {
                        checkedIcon = image
                        chipIcon = image
                        isCheckedIconVisible = true
                        isChipIconVisible = true
                        iconStartPadding = dpToPx(4f)
                    }
                }
            }
        }
        return chip
    }

    private fun isMoreButtonText(chip: Chip): Boolean {
        // When moreButton is null the right-hand side is null, so no chip with text matches. A
        // regular chip whose label equals moreTitle would also be treated as the more chip.
        return chip.text == (moreButton as? Chip)?.text
    }

    private fun recreateChips(
        allItems: List<ChipItem>,
        selectedItems: List<String>,
        defaultItems: List<String>,
        serviceType: ServiceType,
        trackableChips: List<Pair<String, String>>
    ) {

        val allItemLabels = allItems.map { chipItem -> chipItem.label }

        // Must be computed before this.serviceType is overwritten below.
        val serviceTypeChange = this.serviceType != serviceType

        this.allItemLabels = allItemLabels

        // Copied before selectedLabels is replaced, so sortItems still sees the earlier selection.
        val previousActiveChipTexts = this.selectedLabels.toMutableList()

        this.selectedLabels = selectedItems

        // Read from the old chips, excluding the more chip, before removeAllViews clears them, and
        // kept only where the label is still among the new items.
        val currentCheckedChipTexts = getCheckedChipTexts(chipGroup).toSet().intersect(allItemLabels).toList()

        this.serviceType = serviceType
        chipGroup.removeAllViews()

        // If labels repeat, the last one's value wins. A label with no entry falls back to "" at
        // creation.
        val allItemsMap: Map<String, String> = allItems.associate { it.label to it.option.value }

        // For example, with a limit of 5, four labels are all shown without a more chip, while
        // five or more labels take the capped path.
        if (allItemLabels.size < visibleLimit || visibleLimit == 0) {
            allItemLabels.forEach { label ->
                val itemValue = allItemsMap[label] ?: ""
                val createdChip: Chip = createChip(serviceType, itemValue, label)
                chipGroup.addView(createdChip)
            }
        } else {
            val sortedLabels =
                ChipDisplayManager.sortItems(
                    allItemLabels,
                    selectedItems,
                    previousActiveChipTexts,
                    currentCheckedChipTexts,
                    defaultItems,
                    visibleLimit,
                    serviceTypeChange,
                    config.isSingleChoice
                )

            val numberOfChipsToShow =
                ChipDisplayManager.maxVisibleItems(
                    defaultItems.size,
                    currentCheckedChipTexts.size,
                    selectedItems.filter { !defaultItems.contains(it) }.size,
                    selectedItems.filter { defaultItems.contains(it) }.size,
                    visibleLimit,
                    serviceTypeChange
                )

            // The first N labels are re-ordered by the configured sorter, and the rest keep
            // ChipDisplayManager's order after them.
            val topChipsToShow = sortedLabels.take(numberOfChipsToShow)
            val otherSortedChips = sortedLabels.filter { !topChipsToShow.contains(it) }
            val allChipsSorted = config.chipSorting.sort(topChipsToShow) + otherSortedChips
            // Keeps only labels that are actually in the items, so anything the sorter returns
            // that is not an item is dropped.
            val finalSortedLabels =
                allChipsSorted.mapNotNull {
                    allItemLabels.firstOrNull { item ->
                        item == it
                    }
                }

            finalSortedLabels.take(numberOfChipsToShow).forEach { label ->

                val itemValue = allItemsMap[label] ?: ""
                val createdChip: Chip = createChip(serviceType, itemValue, label)
                chipGroup.addView(createdChip)
            }

            // The more chip is appended last, after the shown chips.
            moreButton?.apply {
                setOnClickListener {
                    onMoreChipClicked(this)
                }
                tag = title + "MoreButton"
                chipGroup.addView(this)
            }
        }

        // Clears the group listener so that setting isChecked below reports nothing. The new chips
        // have no listeners of their own yet.
        chipGroup.setOnCheckedChangeListener(null)
        chipGroup.children.filterIsInstance<Chip>().forEach { chip ->
            chip.isChecked = selectedItems.contains(chip.text)
            makeChipSquare(chip)
        }

        if (chipGroup.isSingleSelection) {
            // In single selection the group reports the checked chip for the whole group.
            chipGroup.setOnCheckedChangeListener { group, checkedId ->
                onChipCheckedSingle(selectedItems, trackableChips, group, checkedId)
            }
        } else {
            // The more chip gets no checked listener. Its click is handled by the listener set
            // above.
            chipGroup.children.filterIsInstance<Chip>().filterNot { chip ->
                isMoreButtonText(chip)
            }.forEach { chip ->
                chip.setOnCheckedChangeListener { button, isChecked ->
                    onChipCheckedMulti(chip, trackableChips, button, isChecked)
                }
            }
        }
    }

    private fun onMoreChipClicked(view: View) {
        chipListener?.onMoreChipChecked(config)
    }

    /**
     * checkedId is the id of the chip now checked. When nothing is checked, the lookup gives null.
     */
    private fun onChipCheckedSingle(
        selectedItems: List<String>,
        trackableChips: List<Pair<String, String>>,
        chipGroup: ChipGroup,
        checkedId: Int
    ) {
        clickCallback()
        val checkedChip: Chip? = chipGroup.findViewById(checkedId)
        // result is Unit for the more chip and null when no chip is found. It is also null when
        // chipListener is null, so the fallback below then runs too.
        val result = checkedChip?.let {
            // Checking the more chip must not change the selection, so every chip's checked state
            // is reset to the last selected items.
            if (isMoreButtonText(checkedChip)) {
                chipGroup.children.filterIsInstance<Chip>().forEach { chip ->
                    chip.isChecked = selectedItems.contains(chip.text)
                }
                Unit
            } else {
                chipListener?.onChipsChecked(
                    listOf(checkedChip.text as String)
                )
            }
        }
        checkedChip?.text?.toString()?.let { clickedChipText ->
            customTrackableListener?.let {
                trackableChips.firstOrNull { it.first == clickedChipText }?.let {
                    customTrackableListener?.onCustomTrackableItemClicked(it.second)
                }
            }
        }
        // if no chip ended up checked, re-check the first selected non-toggable chip
        result ?: run {
            // Re-checking a chip here fires the group listener again with that chip's id, which
            // reports it as the selection.
            val firstSelectedDefaultChip = findChipsByText(
                chipGroup = this.chipGroup,
                textSet = selectedLabels.filter { text -> config.nonToggableChipLabels.contains(text) }
                    .toSet()
            ).firstOrNull()
            firstSelectedDefaultChip?.let {
                firstSelectedDefaultChip.isChecked = true
            } ?: run {
                // With no non-toggable chip selected, the empty selection is reported.
                chipListener?.onChipsChecked(
                    listOf()
                )
            }
        }
    }

    /**
     * The new selection is derived from selectedLabels, which changes only in recreateChips. For
     * example, with [A] selected, checking B reports [A, B]; if C is then checked before any
     * update, [A, C] is reported.
     */
    private fun onChipCheckedMulti(
        chip: Chip,
        trackableChips: List<Pair<String, String>>,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        clickCallback()
        val buttonText = button.text.toString()
        customTrackableListener?.let { trackableListener ->
            trackableChips.firstOrNull { it.first == buttonText }?.let {
                customTrackableListener?.onCustomTrackableItemClicked(it.second)
            }
        }
        var updateSelectedChips: List<String>
        if (isChecked) {
            updateSelectedChips = selectedLabels.toMutableList().apply {
                add(buttonText)
            }
        } else {
            updateSelectedChips = selectedLabels.toMutableList().apply {
                remove(buttonText)
            }
        }
        // Unchecking a non-toggable chip that would leave nothing selected puts its check back
        // instead of reporting.
        if (config.nonToggableChipLabels.contains(buttonText) && updateSelectedChips.isEmpty()) {
            chip.isChecked = true
        } else {
            chipListener?.onChipsChecked(updateSelectedChips)
        }
    }

    /**
     * Takes every Chip child except the more chip, whatever its checked state, in group order.
     */
    private fun getCheckedChipTexts(chipGroup: ChipGroup): List<String> {
        return chipGroup.children.mapNotNull { it as? Chip }.filterNot { chip ->
            isMoreButtonText(chip)
        }.map { chip ->
            chip.text as String
        }.toList()
    }

    /**
     * Must run before update, since it sets the lateinit config. Each call replaces the more chip,
     * and the headline and title change only when config.title is non-null.
     */
    fun bind(config: Config) {
        val limit = config.limitVisibleChips
        visibleLimit = limit
        config.title?.let {
            headline.bind(it)
            title = it
        }
        // Set before any chips exist, so recreateChips decides between the group listener and
        // per-chip listeners based on this value.
        chipGroup.isSingleSelection = config.isSingleChoice

        moreButton = config.moreTitle?.let {
            createMoreChip(context, it)
        }
        this.config = config
    }

    override fun visible(isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Affects only the chips present now. Chips built later by recreateChips are not touched by
     * this call.
     */
    override fun disable() {
        view.enableInteraction(false)
        headline.enableInteraction(false)
        chipGroup.enableInteraction(false)
        chipGroup.setChildrenEnabled(false)
        view.alpha = 0.5f
    }

    override fun enable() {
        view.enableInteraction(true)
        headline.enableInteraction(true)
        chipGroup.enableInteraction(true)
        chipGroup.setChildrenEnabled(true)
        view.alpha = 1f
    }

    /**
     * Iterates the direct children only, which includes the more chip when it is shown.
     */
    fun ChipGroup.setChildrenEnabled(enable: Boolean) {
        for (child in children) {
            child.isEnabled = enable
        }
    }

    fun setChipListener(
        chipListener: ChipGroupControlListener
    ) {
        this.chipListener = chipListener
    }

    fun setOnClickListener(
        listener: () -> Unit
    ) {
        clickCallback = listener
    }

    fun setOnCustomTrackableClickListener(
        listener: CustomTrackableItemListener
    ) {
        this.customTrackableListener = listener
    }

    interface CustomTrackableItemListener {

        fun onCustomTrackableItemClicked(linkId: String)
    }

    interface ChipGroupControlListener {

        /**
         * Called when the user has selected one or multiple chips
         */
        fun onChipsChecked(selectedItems: List<String>)

        /**
         * Called when the user selects the [moreButton]
         */
        fun onMoreChipChecked(config: Config)
    }

    override fun shouldShow(state: State, isExpanded: Boolean): Boolean {
        return toggleHandler.shouldShow(state, isExpanded)
    }

    override fun toggle(expanded: Boolean, state: State) {
        toggleHandler.toggle(expanded, state)
    }

    fun update(state: State, expanded: Boolean = true) {
        // Visibility is recomputed on every update, even when the chips are not rebuilt.
        visibility = shouldShow(state, expanded).let {
            if (it) VISIBLE else GONE
        }
        // recreateChips runs only when this comparison finds a difference. It receives the state's
        // items, selection, defaults, serviceType and tracked pairs together.
        if (allItemLabels != state.allItems || selectedLabels != state.selectedItems) {
            recreateChips(
                state.allItems, state.selectedItems, state.defaultItems, state.serviceType, state.itemsToTrack
            )
        }
    }

    override fun setViewsToToggle(vararg views: View) {
        toggleHandler.setViewsToToggle(*views)
    }
}
