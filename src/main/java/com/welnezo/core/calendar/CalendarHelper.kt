package com.welnezo.core.calendar

import java.util.Calendar
import javax.inject.Inject

/**
 * Reads dates from the device calendar.
 */
class CalendarHelper @Inject constructor() {
    /** The current year, such as 2024. */
    fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
}
