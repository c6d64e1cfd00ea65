package com.welnezo.filterui.ui.tags.view

/** One removable tag of an active filter: the [label] shown and the [value] it stands for. */
data class TagItem(val label: String, val value: String)
