package com.welnezo.core.ui.darktheme

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The app themes a user can pick.
 */
@Parcelize
enum class ThemeOptions : Parcelable { LIGHT_MODE, DARK_MODE, FOLLOW_SYSTEM }
