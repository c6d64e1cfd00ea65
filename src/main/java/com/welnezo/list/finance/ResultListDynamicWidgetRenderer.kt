/*
 * Sets the given finance view to GONE on every render, so it takes no space in the row.
 */
package com.welnezo.list.finance

import android.view.View
import com.welnezo.list.data.ResultListing
import javax.inject.Inject

/** Renders a listing's finance offers; no finance partner serves this build, so none are shown. */
class ResultListDynamicWidgetRenderer @Inject constructor() {
    fun render(buttons: View, listing: ResultListing) {
        buttons.visibility = View.GONE
    }
}
