/*
 * Parcelable arguments for the note editor; subtitle selects a two-line title, and redirected
 * selects a two-entry pop.
 */
package com.welnezo.notes.editing

import android.os.Parcelable
import com.welnezo.core.tracking.tagmanager.PageId
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditParameters(
    val listingId: String,
    val subtitle: String?,
    val sourcePage: PageId,
    val redirected: Boolean = false,
) : Parcelable
