package com.welnezo.core.favourites

/**
 * How a favourite's price moved since it was saved.
 */
enum class PriceChange { DECREASED, UNCHANGED, INCREASED }
