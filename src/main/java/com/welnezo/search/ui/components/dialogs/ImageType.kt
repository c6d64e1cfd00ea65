/*
 * Picks how a dialog image is drawn: left as is, or round with a diameter in dp.
 */
package com.welnezo.search.ui.components.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageType : Parcelable {
    @Parcelize
    object NORMAL : ImageType()

    @Parcelize
    data class ROUND(val diameterInDP: Int) : ImageType()
}
