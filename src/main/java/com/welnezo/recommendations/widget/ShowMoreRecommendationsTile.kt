/*
 * Builds the "show more" tile for the recommendations widget. Its click handler picks between
 * user-based and vehicle-based recommendation screens. When clicked, it asks the recommendation
 * client whether the visitor qualifies and waits at most a short timeout. It then navigates on the
 * notifier scheduler.
 */
package com.welnezo.recommendations.widget

import com.welnezo.core.history.LastViewedVehicleSharedPreference
import com.welnezo.core.recommendations.RecommendationClient
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.tagmanager.FromScreen
import com.welnezo.core.tracking.tagmanager.HOME_RECOMMENDATIONS
import com.welnezo.navigation.crossmodule.ToRecommendationsNavigator
import com.welnezo.recommendations.R
import com.welnezo.utils.ResourceHelper
import com.welnezo.widgets.vehicle.VehicleWidgetConfiguration
import java.util.concurrent.TimeUnit

class ShowMoreRecommendationsTile(
    private val lastViewedVehicle: LastViewedVehicleSharedPreference,
    private val navigator: ToRecommendationsNavigator,
    private val resourceHelper: ResourceHelper,
    private val recommendationClient: RecommendationClient,
    private val schedulingStrategy: SchedulingStrategy
) {

    private companion object {
        /**
         * Measured in seconds. If availableForVisitor takes longer than this, the check counts as
         * unavailable.
         */
        const val AVAILABLE_TIMEOUT = 2L

        val fromScreen: FromScreen = HOME_RECOMMENDATIONS
    }

    /**
     * Each invocation builds a new configuration and resolves the label string at that moment.
     * openFragment is passed as the click callback.
     */
    operator fun invoke() =
        VehicleWidgetConfiguration.ShowMoreTile(
            label = resourceHelper.getString(R.string.recommendations_widget_more_label),
            ::openFragment
        )

    // Opens user-based recommendations if available for the visitor, otherwise vehicle-based ones
    private fun openFragment() {
        // A timeout makes the check emit an error, and onErrorReturnItem turns it into false. So a
        // slow or failing check, such as one taking 3 seconds, falls back to the vehicle-based
        // screen.
        recommendationClient.availableForVisitor()
            .timeout(AVAILABLE_TIMEOUT, TimeUnit.SECONDS, schedulingStrategy.getExecutor())
            .onErrorReturnItem(false)
            .subscribeOn(schedulingStrategy.getExecutor())
            .observeOn(schedulingStrategy.getNotifier())
            .subscribe { available ->
                if (available) {
                    navigator.navigateToRecommendationsUserBased(fromScreen)
                } else {
                    // The !! throws if no last-viewed vehicle is stored. This branch expects one
                    // to exist whenever user-based recommendations are unavailable.
                    val vehicle = lastViewedVehicle.getLastViewedVehicle()!!
                    navigator.navigateToRecommendationsVehicleBased(vehicle, fromScreen)
                }
            }
    }
}
