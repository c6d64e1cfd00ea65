package com.welnezo.directsales

import com.welnezo.development.configuration.DeveloperFeature
import javax.inject.Inject

/**
 * Developer switch for the direct-sales X test.
 */
class DirectSaleXTestToggle @Inject constructor() : DeveloperFeature
