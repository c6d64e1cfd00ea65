/*
 * Adds an info icon that runs a plain Kotlin callback; each call adds one more icon.
 */
package com.welnezo.filterui.ui.singleoptioncheckbox

import android.content.Context
import android.util.AttributeSet

/**
 * The online car sales (Smyle) checkbox, which can carry an info icon.
 */
class SingleOptionCheckboxSmyle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SingleOptionCheckbox(context, attrs) {

    fun bindInfoIcon(onClick: () -> Unit) = addInfoIcon { onClick() }
}
