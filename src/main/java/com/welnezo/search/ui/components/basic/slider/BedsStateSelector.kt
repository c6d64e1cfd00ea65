/*
 * Picks the beds slider state out of the parent state. It serves as the selector when the
 * component subscribes to state changes.
 */
package com.welnezo.search.ui.components.basic.slider

import com.welnezo.filterui.ui.sliders.SliderControl
import com.welnezo.search.ui.components.basic.BasicDataComponent

internal object BedsStateSelector : (BasicDataComponent.BasicDataState) -> SliderControl.State? {
    override fun invoke(state: BasicDataComponent.BasicDataState): SliderControl.State? =
        state.sliderStates.bedsState
}
