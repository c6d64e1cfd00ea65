package com.welnezo.core.ui.views.vehicle

import javax.inject.Inject

/**
 * Builds a listing's property grid; the vehicle carousel only hands it on.
 */
class ListingPropertyItemBuilder @Inject constructor()
