/*
 * Creates the valuation fragment with its arguments in a Bundle under "serviceType" and
 * "insertionItem". forCar uses the car service type with no insertion item, so that key holds
 * null.
 */
package com.welnezo.eurotax.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.welnezo.core.types.ServiceType
import com.welnezo.listings.types.VehicleInsertionItem

/**
 * The vehicle valuation screen that starts a listing.
 */
class EurotaxFragment : Fragment() {
    companion object {
        fun forCar() = forOneFunnelCreateListing(ServiceType.CAR, null)

        fun forOneFunnelCreateListing(serviceType: ServiceType, insertionItem: VehicleInsertionItem?) =
            EurotaxFragment().apply { arguments = bundleOf("serviceType" to serviceType, "insertionItem" to insertionItem) }
    }
}
