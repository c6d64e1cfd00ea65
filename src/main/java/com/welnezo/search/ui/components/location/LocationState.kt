package com.welnezo.search.ui.components.location

import com.welnezo.search.location.states.LocateMeState

/** What "locate me" found: the city/zip control's new state, the button's state and its feedback label. */
data class LocationState(
    val cityZipControlState: CityZipControl.State? = null,
    val locateMeState: LocateMeState,
    val locateMeFeedback: String? = null
)
