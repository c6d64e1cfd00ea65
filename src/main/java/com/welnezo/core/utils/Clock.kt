package com.welnezo.core.utils

import javax.inject.Inject

/**
 * The time, for code that must be tested at other times.
 */
class Clock @Inject constructor()
