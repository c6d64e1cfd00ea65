/*
 * Returns a copy with only the beds range replaced; for example, a drag to (2, 5) sets fromIndex 2
 * and toIndex 5.
 */
package com.welnezo.search.ui.components.basic.slider

internal object SliderStatesBedsUpdater : (SliderStates, Int, Int) -> SliderStates {
    override fun invoke(sliderStates: SliderStates, fromIndex: Int, toIndex: Int): SliderStates =
        sliderStates.copy(bedsState = sliderStates.bedsState.copy(fromIndex = fromIndex, toIndex = toIndex))
}
