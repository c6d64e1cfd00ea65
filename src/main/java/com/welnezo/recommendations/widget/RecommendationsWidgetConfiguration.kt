/*
 * Builds the home carousel's configuration from the recommendation client's result, converted to
 * an observable and mapped into one widget item per emission. Each item holds the vehicle cards,
 * the images of the recommendations left over, and a flag telling the show-more tile whether there
 * are more.
 */
package com.welnezo.recommendations.widget

import com.welnezo.core.recommendations.RecommendationClient
import com.welnezo.recommendations.R
import com.welnezo.widgets.vehicle.VehicleData
import com.welnezo.widgets.vehicle.VehicleWidgetConfiguration
import com.welnezo.widgets.vehicle.VehicleWidgetItem
import com.welnezo.widgets.vehicle.WidgetUiItem

/**
 * The home vehicle carousel of the visitor's recommendations: the first [MAX_VEHICLES] as cards,
 * then the "show more" tile when there are more.
 */
class RecommendationsWidgetConfiguration(
    private val recommendationClient: RecommendationClient,
    private val showMoreRecommendationsTile: ShowMoreRecommendationsTile
) {

    /**
     * Each call builds a new configuration and a new show-more tile. With 14 recommendations there
     * are cards 1 to 10, the images of 11 to 14 that have one, and moreResultsAvailable is true.
     * With exactly 10 the flag is false and there are no images.
     */
    operator fun invoke() = VehicleWidgetConfiguration(
        titleKey = R.string.recommendations_widget_title,
        key = "recommendations",
        source = recommendationClient.recommendations().toObservable().map { recommendations ->
            WidgetUiItem(
                listItems = recommendations.take(MAX_VEHICLES)
                    .map { VehicleWidgetItem.Vehicle(VehicleData(it.id, it.title, it.price, it.image)) },
                showMoreImages = recommendations.drop(MAX_VEHICLES).mapNotNull { it.image },
                moreResultsAvailable = recommendations.size > MAX_VEHICLES
            )
        },
        showMoreTile = showMoreRecommendationsTile()
    )

    private companion object {
        // The upper bound on cards; everything past it only feeds the show-more tile.
        const val MAX_VEHICLES = 10
    }
}
