/*
 * Implements the make and model navigation by delegating to the app's Navigator. Both screens open
 * through switchFragment with the flag true, and going back and popping are passed on unchanged.
 */
package com.welnezo.search.ui.components.makemodel.navigator

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.search.Search
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.types.ServiceType
import com.welnezo.search.ui.components.makemodel.MakeModelComponent
import com.welnezo.search.ui.components.makemodel.makescreen.MakeFragment
import com.welnezo.search.ui.components.makemodel.makescreen.MakeSelectionState
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragment
import javax.inject.Inject

/** Opens the make and model screens in the app's screen container, each on the back stack. */
class MakeModelNavigatorImpl @Inject constructor(private val navigator: Navigator) : MakeModelNavigator {

    /**
     * Only the component state's vehicle type and initial search reach the make screen, wrapped in
     * a MakeSelectionState.
     */
    override fun navigateToMakeScreen(state: MakeModelComponent.State) =
        navigator.switchFragment(MakeFragment.newInstance(MakeSelectionState(state.serviceType, state.initialSearch)), true)

    /**
     * The model screen gets its make entry, vehicle type, back button flag and search through its
     * constructor, while the make screen is built with newInstance.
     */
    override fun navigateToModelScreen(
        element: BrandModelVersionSelection.Element,
        serviceType: ServiceType,
        withBackButton: Boolean,
        search: Search
    ) = navigator.switchFragment(ModelFragment(element, serviceType, withBackButton, search), true)

    override fun goBack() = navigator.goBack()

    /**
     * Passes count straight to the Navigator.
     */
    override fun popFromBackStack(count: Int) = navigator.popExplicitNumberOfFragmentsFromBackStack(count)
}
