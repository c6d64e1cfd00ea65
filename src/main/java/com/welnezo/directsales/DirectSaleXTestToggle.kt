package com.welnezo.directsales

import javax.inject.Inject

/**
 * Developer switch for the direct-sales X test.
 */
class DirectSaleXTestToggle @Inject constructor()
