/*
 * Gives the contact step a route without arguments; routeTo returns it unchanged.
 */
package com.welnezo.directsales.contactinformation

/** The contact step. */
object ContactInformationDestination {
    const val route = "contact_information"

    fun routeTo() = route
}
