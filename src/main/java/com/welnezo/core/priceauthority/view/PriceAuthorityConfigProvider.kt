package com.welnezo.core.priceauthority.view

import javax.inject.Inject

/**
 * The price rating label's look per category; the vehicle carousel only hands it on.
 */
class PriceAuthorityConfigProvider @Inject constructor()
