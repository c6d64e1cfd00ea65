package com.welnezo.widgets.vehicle

/**
 * One load of a carousel's source: the cards, the pictures for the "show more" tile and whether
 * the source holds more than the cards.
 */
data class WidgetUiItem(
    val listItems: List<VehicleWidgetItem>,
    val showMoreImages: List<String>,
    val moreResultsAvailable: Boolean
)
