/*
 * Bundles what a vehicle carousel is built from: a title resource, a key and the stream of its
 * items. The optional extras default to none or off.
 */
package com.welnezo.widgets.vehicle

import androidx.annotation.StringRes
import io.reactivex.Observable

/**
 * What one vehicle carousel shows: its title, where its vehicles come from ([source]) and the
 * optional "show more" tile at its end.
 */
class VehicleWidgetConfiguration(
    @StringRes val titleKey: Int,
    val key: String,
    val source: Observable<WidgetUiItem>,
    val showMoreTile: ShowMoreTile? = null,
    val recentlyViewedAction: (() -> Unit)? = null,
    val refreshWhileInBackground: Boolean = false
) {
    /**
     * Label and action of the tile at the carousel's end.
     */
    class ShowMoreTile(val label: String, val action: () -> Unit)
}
