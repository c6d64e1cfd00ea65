/*
 * Checks the route strings of the VIN-insertion destinations: each route template names its
 * arguments in braces, routeTo fills them in order from an array, and the explanation destination
 * keeps whichever destination it is told to return to.
 */
package com.welnezo.vin_insertion

import com.welnezo.vin_insertion.navigation.VinInsertionDestinations
import org.junit.Assert.assertEquals
import org.junit.Test

class VinInsertionDestinationsTest {
    @Test
    fun routesNameTheirArgumentsAndRouteToFillsThem() {
        val scan = VinInsertionDestinations.ScanVinDestination
        assertEquals("scan-vin-destination/{VinNumber}/{CanShowManualEntry}", scan.route)
        assertEquals("scan-vin-destination/WVW123/true", scan.routeTo(arrayOf("WVW123", "true")))
        assertEquals("privacy-popup-destination", VinInsertionDestinations.PrivacyPopupDestination.route)
        // routeTo on a route with no placeholders still appends the argument as one more path
        // segment.
        assertEquals("privacy-popup-destination/x", VinInsertionDestinations.PrivacyPopupDestination.routeTo(arrayOf("x")))

        VinInsertionDestinations.VinExplanationDestination.updateReturnDestination(scan)
        assertEquals(scan, VinInsertionDestinations.VinExplanationDestination.returnDestination)
    }
}
