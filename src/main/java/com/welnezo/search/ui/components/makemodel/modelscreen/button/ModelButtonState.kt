package com.welnezo.search.ui.components.makemodel.modelscreen.button

/** The model screen's results button: what a tap does. */
data class ModelButtonState(val onButtonClicked: () -> Unit)
