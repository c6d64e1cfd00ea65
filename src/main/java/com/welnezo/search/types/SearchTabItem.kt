package com.welnezo.search.types

import androidx.annotation.DrawableRes

/** One vehicle-type tab: its icon and the description read out for it. */
data class SearchTabItem(@DrawableRes val iconResId: Int, val description: String)
