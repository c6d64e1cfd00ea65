/*
 * Defines the VIN insertion flow's navigation destinations as singletons. Each one pairs a route
 * pattern from createRouteWithPathArguments with its typed nav arguments and a routeTo function
 * that builds a concrete path. Callers pass routeTo values in the order of the destination's Args
 * enum. The two explanation destinations also carry a mutable returnDestination.
 */
package com.welnezo.vin_insertion.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

sealed class VinInsertionDestinations(
    val route: String,
    val arguments: List<NamedNavArgument> = emptyList(),
    val routeTo: (Array<String>) -> String = { pathValues -> (listOf(route) + pathValues).joinToString("/") },
    var returnDestination: VinInsertionDestinations? = null
) {
    data object PrivacyPopupDestination :
        VinInsertionDestinations(
            route = createRouteWithPathArguments("privacy-popup-destination")
        )

    data object VinExplanationDestination : VinInsertionDestinations(
        route = createRouteWithPathArguments("vin-explanation-destination")
    ) {
        /**
         * Calling this with no argument clears returnDestination to null.
         */
        fun updateReturnDestination(destination: VinInsertionDestinations? = null) {
            returnDestination = destination
        }
    }

    data object UniqueScansExplanationDestination : VinInsertionDestinations(
        route = createRouteWithPathArguments("unique-scans-explanation-destination")
    ) {
        fun updateReturnDestination(destination: VinInsertionDestinations? = null) {
            returnDestination = destination
        }
    }

    data object ScanVinDestination : VinInsertionDestinations(
        route = createRouteWithPathArguments("scan-vin-destination", *Args.entries.map { it.name }.toTypedArray()),
        arguments = listOf(
            navArgument("VinNumber") { type = NavType.StringType },
            navArgument("CanShowManualEntry") { type = NavType.BoolType }
        ),
        routeTo = { pathValues -> (listOf("scan-vin-destination") + pathValues).joinToString("/") }
    ) {
        enum class Args(val type: NavType<*>) {
            VinNumber(NavType.StringType),
            CanShowManualEntry(NavType.BoolType)
        }
    }

    data object VehicleInfoDestination : VinInsertionDestinations(
        route = createRouteWithPathArguments("vehicle-info-destination", *Args.values().map { it.name }.toTypedArray()),
        arguments = listOf(navArgument("VinNumber") { type = NavType.StringType }),
        routeTo = { pathValues -> (listOf("vehicle-info-destination") + pathValues).joinToString("/") }
    ) {
        enum class Args(val type: NavType<*>) {
            VinNumber(NavType.StringType)
        }
    }

    data object VinConfirmationDestination : VinInsertionDestinations(
        route = createRouteWithPathArguments("vin-confirmation-destination", *Args.values().map { it.name }.toTypedArray()),
        arguments = listOf(navArgument("VinNumbers") { type = NavType.StringType }),
        routeTo = { pathValues -> (listOf("vin-confirmation-destination") + pathValues).joinToString("/") }
    ) {
        enum class Args(val type: NavType<*>) {
            VinNumbers(NavType.StringType)
        }
    }

    data object AdditionalInfoDestination : VinInsertionDestinations(
        route = createRouteWithPathArguments("addition-info-destination", *Args.values().map { it.name }.toTypedArray()),
        arguments = listOf(
            navArgument("VinNumber") { type = NavType.StringType }
        ),
        routeTo = { pathValues -> (listOf("addition-info-destination") + pathValues).joinToString("/") }
    ) {
        enum class Args(val type: NavType<*>) {
            VinNumber(NavType.StringType)
        }
    }
}
