package com.welnezo.stocklist

import com.welnezo.navigation.bottombar.BottomBarItem

/**
 * The bottom bar entry of the dealer's stock list.
 */
abstract class StockListBottomBarItem : BottomBarItem
