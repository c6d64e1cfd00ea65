/*
 * Lets the user set the price either as a typed purchase range or as monthly-rate range chips,
 * switched by tabs, all built in code inside one vertical layout. bind must run first: it creates
 * the tabs from the labels and sets the hints and chip ranges, and update reads the tab count it
 * leaves behind. update pushes outside state in while the updating flag mutes the callbacks.
 * Typing reaches the purchase listener as a from/to pair, and tab taps reach the click callbacks
 * and the index listener.
 */
package com.welnezo.search.ui.components.pricepayment.control

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.tabs.TabLayout
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupConfiguration
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupControl
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState

/**
 * The price searched either by purchase price (from/to typed in) or by monthly rate (range chips),
 * one tab each; the rate tab shows only while the rate search is offered.
 */
class PriceFinanceControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The add order sets the vertical order: tabs, then the purchase row, then the rate chips.
     */
    private val tabs = TabLayout(context).also { addView(it) }
    private val purchase = LinearLayout(context).also { addView(it) }
    /**
     * Width 0 with weight 1 gives both inputs an equal half of the row.
     */
    private val purchaseFrom = priceInput().also { purchase.addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val purchaseTo = priceInput().also { purchase.addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val financeChips = RangeChipGroupControl(context).also { addView(it) }

    private var onFinanceClick: () -> Unit = {}
    private var onPurchaseClick: () -> Unit = {}
    private var onFromTyped: () -> Unit = {}
    private var onToTyped: () -> Unit = {}
    private var purchaseListener: PurchaseListener? = null
    private var indexListener: ControlIndexChangedListener? = null
    /**
     * True only while update runs, so its own setText and tab selection are not reported back as
     * user input.
     */
    private var updating = false

    init {
        orientation = VERTICAL
        // A change in either field publishes both bounds together.
        purchaseFrom.doAfterTextChanged { if (!updating) { onFromTyped(); publishPurchase() } }
        purchaseTo.doAfterTextChanged { if (!updating) { onToTyped(); publishPurchase() } }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Visibility follows the tab even during update; only the callbacks are muted.
                showTab(tab.position)
                if (updating) return
                // Tab 0 is the purchase price, and any other position is the monthly rate.
                if (tab.position == 0) onPurchaseClick() else onFinanceClick()
                indexListener?.onControlIndexChanged(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun priceInput() = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    /**
     * Empty text becomes null: from "5000" and an empty to field give SelectedRange("5000", null).
     */
    private fun publishPurchase() = purchaseListener?.onRangeValueChanged(
        State.SelectedRange(purchaseFrom.text.toString().ifEmpty { null }, purchaseTo.text.toString().ifEmpty { null })
    )

    private fun showTab(index: Int) {
        purchase.visibility = if (index == 0) View.VISIBLE else View.GONE
        financeChips.visibility = if (index == 0) View.GONE else View.VISIBLE
    }

    fun bind(config: Config) {
        // Clearing first keeps a repeated bind from stacking labels; tabs are added unselected, so
        // no tab is selected until update picks one.
        tabs.removeAllTabs()
        config.financeLabels.forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        purchaseFrom.hint = config.minCouldBeEmpty
        purchaseTo.hint = config.maxCouldBeEmpty
        financeChips.bind(config.financeRanges)
    }

    fun setClickOnFinanceListener(listener: () -> Unit) {
        onFinanceClick = listener
    }

    fun setClickOnPurchaseListener(listener: () -> Unit) {
        onPurchaseClick = listener
    }

    fun setInputTrackingListener(onMinTyped: () -> Unit, onMaxTyped: () -> Unit) {
        onFromTyped = onMinTyped
        onToTyped = onMaxTyped
    }

    fun setPurchaseFinanceListener(
        financeListener: RangeChipGroupControl.ChipGroupControlListener,
        purchaseListener: PurchaseListener,
        indexListener: ControlIndexChangedListener
    ) {
        financeChips.setChipListener(financeListener)
        this.purchaseListener = purchaseListener
        this.indexListener = indexListener
    }

    /** Without the rate search only the purchase price shows, with no tabs. */
    fun update(state: State) {
        updating = true
        // Both the rate state's availability and at least two tabs are needed; with one label the
        // tabs hide and index 0 is forced.
        val rateOffered = state.financeRanges.available && tabs.tabCount > 1
        tabs.visibility = if (rateOffered) View.VISIBLE else View.GONE
        // An out-of-range index is clamped: 5 with two tabs becomes 1.
        val index = if (rateOffered) state.selectedIndex.coerceIn(0, tabs.tabCount - 1) else 0
        // Selecting only an unselected tab avoids a redundant callback; with no tabs, getTabAt
        // gives null and nothing is selected.
        tabs.getTabAt(index)?.takeIf { !it.isSelected }?.select()
        showTab(index)
        // Text is replaced only when it differs, so matching input keeps its cursor; a null bound
        // compares as an empty field.
        if (purchaseFrom.text.toString() != state.priceRange.from.orEmpty()) purchaseFrom.setText(state.priceRange.from)
        if (purchaseTo.text.toString() != state.priceRange.to.orEmpty()) purchaseTo.setText(state.priceRange.to)
        financeChips.update(state.financeRanges)
        // Cleared last, so the field and tab changes made above stay muted.
        updating = false
    }

    /** [financeLabels] name the tabs: purchase price, then monthly rate. */
    data class Config(
        val financeRanges: RangeChipGroupConfiguration,
        val financeLabels: List<String> = emptyList(),
        val minCouldBeEmpty: String? = null,
        val maxCouldBeEmpty: String? = null,
        val lowPriceError: String? = null,
        val highPriceError: String? = null
    ) {
        val titles: List<String> get() = financeLabels
    }

    data class State(
        val financeRanges: RangeChipGroupState,
        val priceRange: SelectedRange,
        val selectedIndex: Int,
        val titles: List<String>,
        val serviceType: ServiceType
    ) {
        /** The typed purchase prices; an empty field is null. */
        data class SelectedRange(val from: String? = null, val to: String? = null)
    }

    interface PurchaseListener {
        /**
         * Gets both typed bounds at once, each null when its field is empty.
         */
        fun onRangeValueChanged(rangeValues: State.SelectedRange)
    }

    interface ControlIndexChangedListener {
        /**
         * Gets the selected tab position, with 0 for the purchase price.
         */
        fun onControlIndexChanged(newSelectedIndex: Int)
    }
}
