/*
 * Holds the state of basic data's beds slider.
 */
package com.welnezo.search.ui.components.basic.slider

import com.welnezo.filterui.ui.sliders.SliderControl

/** The state of basic data's slider: the caravan's beds. */
data class SliderStates(val bedsState: SliderControl.State)

/**
 * Holds the matching configuration of the beds slider.
 */
data class SliderConfigurations(val bedsConfig: SliderControl.Config)
