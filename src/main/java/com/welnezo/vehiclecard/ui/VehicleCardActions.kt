/*
 * Gives one function object whose action is chosen by the numeric kind fixed at construction, so
 * an instance always does the same thing. Each call casts its argument to the type that kind
 * expects and then ignores it, sets semantics flags (resource-id test tags, Button role), turns on
 * blur in a Coil loader config, sets a VIN number argument type on a navigation argument, or
 * builds a route string. The file-level opt-in covers the experimental Compose UI API these
 * semantics calls use.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.welnezo.vehiclecard.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavArgumentBuilder
import com.welnezo.utils.CoilLoaderConfig
import com.welnezo.vehiclehighlights.api.model.VehicleHighlight
import com.welnezo.vin_insertion.navigation.VinInsertionDestinations
import com.welnezo.vin_insertion.navigation.addArgsToRoute

/**
 * Small callbacks used by the vehicle card views and the VIN insertion navigation,
 * selected by [kind].
 */
class VehicleCardActions(val kind: Byte) : (Any?) -> Any? {

    /**
     * The Byte is widened to Int and matched, so any kind outside 0 to 28, negatives included,
     * falls to the else branch. A wrong argument type throws ClassCastException from the cast
     * before anything else happens.
     */
    override fun invoke(value: Any?): Any? = when (kind.toInt()) {
        // Kind 0 only checks that the value is a VehicleCardEvent.
        0 -> {
            value as VehicleCardEvent
            Unit
        }
        // Used as an expression with no else, this when must cover every event case, so a new
        // VehicleCardEvent case must be listed here before the code compiles; each one yields
        // Unit.
        1 -> when (value as VehicleCardEvent) {
            VehicleCardEvent.OnCardSeen,
            is VehicleCardEvent.OnGalleryPageChanged,
            is VehicleCardEvent.OnIntegrationClicked,
            VehicleCardEvent.OnCallClicked,
            VehicleCardEvent.OnCardClicked,
            VehicleCardEvent.OnEmailClicked,
            VehicleCardEvent.OnFavouriteClicked,
            VehicleCardEvent.OnShareClicked,
            VehicleCardEvent.OnCardSelected -> Unit
        }
        2 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        3 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        4 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        5 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        6 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        7 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        8 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        9 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        10 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        11 -> {
            (value as SemanticsPropertyReceiver).testTagsAsResourceId = true
            Unit
        }
        // Kinds 12 to 17 and 23 accept an Int and discard it.
        12 -> {
            value as Int
            Unit
        }
        13 -> {
            value as Int
            Unit
        }
        14 -> {
            value as Int
            Unit
        }
        15 -> {
            value as Int
            Unit
        }
        16 -> {
            value as Int
            Unit
        }
        17 -> {
            value as Int
            Unit
        }
        18 -> {
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        19 -> {
            // Kind 19 combines the Button role of kinds 18, 24 and 25 with the resource-id flag of
            // kinds 3, 4 and 7 to 11.
            val receiver = value as SemanticsPropertyReceiver
            receiver.role = Role.Button
            receiver.testTagsAsResourceId = true
            Unit
        }
        20 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        21 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        // Kind 22 calls setBlur(true) on the given config, discards any result and returns Unit.
        22 -> {
            (value as CoilLoaderConfig).setBlur(blur = true)
            Unit
        }
        23 -> {
            value as Int
            Unit
        }
        24 -> {
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        25 -> {
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }
        26 -> {
            value as VehicleHighlight
            Unit
        }
        // Kind 27 gives the argument the VIN number type of the additional-info destination; the
        // else branch sets the scan-VIN destination's type instead.
        27 -> {
            (value as NavArgumentBuilder).type =
                VinInsertionDestinations.AdditionalInfoDestination.Args.VinNumber.type
            Unit
        }
        // Kind 28 is the only branch that returns something other than Unit: the route built from
        // the fixed route name and the passed string array.
        @Suppress("UNCHECKED_CAST")
        28 -> addArgsToRoute(
            route = "addition-info-destination",
            args = value as Array<String>
        )
        else -> {
            (value as NavArgumentBuilder).type =
                VinInsertionDestinations.ScanVinDestination.Args.VinNumber.type
            Unit
        }
    }
}
