package com.welnezo.search.ui.components.pricepayment.dialogs

import android.os.Parcelable
import com.welnezo.search.ui.priceauthority.PriceAuthorityItem
import kotlinx.parcelize.Parcelize

/**
 * The price evaluation dialog: its explaining [text] (a tap runs [onLinkClicked]) and every
 * category to pick from.
 */
@Parcelize
data class PriceEvaluationDialogState(
    val text: String,
    val items: List<PriceAuthorityItem>,
    val selectedItems: List<PriceAuthorityItem>,
    val onLinkClicked: () -> Unit,
    val remoteConfiguration: String?
) : Parcelable
