/*
 * Custom layout that wraps a TabLayout so the user can pick a ServiceType, with one tab per
 * SearchTabItem. bind must run first: it adds the tabs, stores the listener, reports and selects
 * the initial type, and only then attaches the tab listener. Tab positions 0 to 4 map to CAR,
 * BIKE, CARAVAN, TRANSPORTER and TRAILER in both directions, so the items must be supplied in that
 * order.
 */
package com.welnezo.search.ui.servicetypeswitch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnezo.core.types.ServiceType
import com.welnezo.search.R
import com.welnezo.search.types.SearchTabItem
import com.google.android.material.tabs.TabLayout

class ServiceTypeSwitch(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Set only in bind, so any use before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ServiceSwitchListener
    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.servicetypeswitch, this)
    private val tabLayout: TabLayout = rootView.findViewById(R.id.service_type_tab_layout)

    private fun addTabs(items: List<SearchTabItem>) {
        items.forEach { item ->
            tabLayout.addTab(
                tabLayout.newTab()
                    .setIcon(item.iconResId)
                    .setContentDescription(item.description)
            )
        }
    }

    private fun attachTabListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The position is read from tabLayout, not from the tab argument, and a position
                // outside 0 to 4 (for example a sixth tab) throws.
                val switchOption =  when (tabLayout.selectedTabPosition) {
                    0 -> ServiceType.CAR
                    1 -> ServiceType.BIKE
                    2 -> ServiceType.CARAVAN
                    3 -> ServiceType.TRANSPORTER
                    4 -> ServiceType.TRAILER
                    else -> throw UnsupportedOperationException("This is an unknown service type")
                }
                listener.onServiceSwitchChanged(switchOption)

            }
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })
    }

    private fun setSelectedTab(serviceType: ServiceType) {
        // The listener learns the initial type through onServiceSetup, never through
        // onServiceSwitchChanged.
        listener.onServiceSetup(serviceType)
        when (serviceType) {
            ServiceType.CAR -> {
                tabLayout.selectTab(tabLayout.getTabAt(0))
            }
            ServiceType.BIKE -> {
                tabLayout.selectTab(tabLayout.getTabAt(1))
            }
            ServiceType.CARAVAN -> {
                tabLayout.selectTab(tabLayout.getTabAt(2))
            }
            ServiceType.TRANSPORTER -> {
                tabLayout.selectTab(tabLayout.getTabAt(3))
            }
            ServiceType.TRAILER -> {
                tabLayout.selectTab(tabLayout.getTabAt(4))
            }
            else -> throw UnsupportedOperationException("This is an unknown service type")
        }
    }

    internal fun bind(serviceType: ServiceType, items: List<SearchTabItem>, listener: ServiceSwitchListener) {
        addTabs(items)
        this.listener = listener
        setSelectedTab(serviceType)
        // Attached after the initial selection, so selecting the starting tab does not call
        // onServiceSwitchChanged.
        attachTabListener()
    }

    fun onBottomBorderVisibilityChanged(isGone: Boolean) {
        if (isGone) {
            // Resource id 0 removes the background, which hides the bottom border.
            tabLayout.setBackgroundResource(0)
        } else {
            tabLayout.setBackgroundResource(R.drawable.service_type_switch_bottom_border_bg)
        }
    }

    /**
     * onServiceSetup reports the type given to bind, and onServiceSwitchChanged reports later tab
     * selections by the user.
     */
    interface ServiceSwitchListener {
        fun onServiceSwitchChanged(serviceType: ServiceType)
        fun onServiceSetup(serviceType: ServiceType)
    }
}
