/*
 * Shows the sell screen and, once per fragment instance, loads the user's listings and switches to
 * the direct-sales screen for the first of them. The flag stops a recreated view of the same
 * instance from starting the flow again.
 */
package com.welnezo.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.welnezo.R
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.directsales.DirectSalesFragment
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.lcang.network.ListingService
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The sell entry of the bottom bar: selling the car through the brand's partner. Opened the first
 * time, it starts the direct-sales flow for the user's listing.
 */
class SellingPartnershipFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var listingService: ListingService

    @Inject
    lateinit var navigator: Navigator

    private var flowStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_selling_partnership, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowStarted lives only in this instance and not in the saved state, so a fragment
        // rebuilt from saved state starts the flow again.
        if (flowStarted) return
        flowStarted = true
        // The coroutine is tied to the view, so the load is cancelled when the view is destroyed,
        // and the flag is already set by then.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed request and an empty list both end the coroutine quietly, and the sell
            // screen stays shown.
            val listing = runCatching { listingService.listings().firstOrNull() }.getOrNull() ?: return@launch
            navigator.switchFragment(DirectSalesFragment.newInstance(VehicleGuid(listing.id)), true)
        }
    }

    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withTitle(R.id.toolbar_title, getString(R.string.selling_partnership_title))
        withHamburgerIcon()
    }
}
