/*
 * Defines navigation inside the make and model flow: opening either screen, going back, and
 * dropping several screens at once.
 */
package com.welnezo.search.ui.components.makemodel.navigator

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.components.makemodel.MakeModelComponent

/** Opens and leaves the make and model screens. */
interface MakeModelNavigator {
    fun navigateToMakeScreen(state: MakeModelComponent.State)

    /**
     * withBackButton defaults to true.
     */
    fun navigateToModelScreen(
        element: BrandModelVersionSelection.Element,
        serviceType: ServiceType,
        withBackButton: Boolean = true,
        search: Search
    )

    fun goBack()

    /**
     * Removes count entries from the back stack in one call.
     */
    fun popFromBackStack(count: Int)
}
