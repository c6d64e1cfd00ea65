/*
 * Holds what a choice dialog works from: every item, the current selection, whether several items
 * may be chosen, the image shape, the service type and a callback for input text taps.
 */
package com.welnezo.search.ui.components.dialogs

import android.os.Parcelable
import com.welnezo.core.types.ServiceType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChoiceDialogState(
    val allItems: List<ChoiceItem>,
    val selectedItems: List<ChoiceItem>,
    val searchFilterMultipleChoice: Boolean = false,
    val imageType: ImageType = ImageType.NORMAL,
    val serviceType: ServiceType,
    val onInputTextTapped: () -> Unit = {}
) : Parcelable {

    // One choice, keyed by id; its text may be null.
    @Parcelize
    data class ChoiceItem(
        val id: String,
        val itemText: String?
    ) : Parcelable
}
