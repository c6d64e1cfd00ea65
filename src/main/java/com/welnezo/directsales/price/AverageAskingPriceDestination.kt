/*
 * Builds the route pattern with a {guid} placeholder, which routeTo fills; routeTo("abc") gives
 * "average_asking_price/abc".
 */
package com.welnezo.directsales.price

/** The price step, for a listing's guid. */
object AverageAskingPriceDestination {
    const val ARGUMENT = "guid"
    const val route = "average_asking_price/{$ARGUMENT}"

    fun routeTo(guid: String) = "average_asking_price/$guid"
}
