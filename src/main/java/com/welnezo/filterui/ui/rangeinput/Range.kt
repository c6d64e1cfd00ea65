package com.welnezo.filterui.ui.rangeinput

import com.google.android.material.textfield.TextInputLayout
import com.welnezo.filterui.ui.utils.onBindClearIcon

/** The range controls share one range type. */
typealias Range = com.welnezo.filterui.ui.contractduration.Range

/** The end icon of [layout] clears its text. */
fun bindClearIcon(layout: TextInputLayout) = layout.onBindClearIcon {}
