/*
 * Holds top bar text, a back-enabled flag, and back and close callbacks that default to no-ops.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.topappbar

data class MakeModelTopAppBarState(
    val topBarText: String,
    val isBackEnabled: Boolean = true,
    val goBackAction: () -> Unit = {},
    val closeAction: () -> Unit = {}
)
