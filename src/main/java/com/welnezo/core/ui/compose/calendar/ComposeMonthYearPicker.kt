/*
 * Shows a month-and-year picker dialog and reports the chosen month to a DatePickerResult. The
 * month and year bounds come from minDate and maxDate, or from the defaults, and the starting
 * selection comes from selectedDate or the current date. ComposeMonthYearPicker works these values
 * out and draws the dialog card. NumberPickers creates two legacy picker views and stores each one
 * in a shared MutableState. BottomActions later reads those stored pickers when OK is pressed, so
 * the pickers must exist before a date can be reported.
 */
package com.welnezo.core.ui.compose.calendar

import android.icu.util.GregorianCalendar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welnezo.core.compose.util.DefaultButtonNoElevation
import com.welnezo.core.ui.compose.numberpicker.ComposeLegacyNumberPicker
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core.ui.views.AS24NumberPicker
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
fun ComposeMonthYearPicker(
    selectedDate: Date? = null,
    minDate: Date? = null,
    maxDate: Date? = null,
    values: PaddingValues = PaddingValues(start = spacingXXL, end = spacingXXL),
    locale: Locale = Locale.getDefault(),
    colors: DatePickerColors = DefaultDatePickerColors(),
    dialogTitle: String,
    okLabel: String = stringResource(com.welnezo.core.R.string.general_ok_label),
    cancelLabel: String = stringResource(com.welnezo.core.R.string.general_cancel_label),
    listener: DatePickerResult,
) {
    // The default bounds run from January 1970 to December 2100. They are replaced only when
    // minDate or maxDate is passed.
    var minYear = 1970
    var minMonth = 0 // January

    var maxYear = 2100
    var maxMonth = 11 // December

    // The selection starts at the current month and year of a calendar for the given locale.
    // selectedDate overrides it when it is passed.
    val calendar = Calendar.getInstance(locale)
    var selectedMonth = calendar[Calendar.MONTH]
    var selectedYear = calendar[Calendar.YEAR]
    if (minDate != null) {
        val minCalendar = Calendar.getInstance()
        minCalendar.time = minDate
        minMonth = minCalendar[Calendar.MONTH]
        minYear = minCalendar[Calendar.YEAR]
    }
    if (maxDate != null) {
        val maxCalendar = Calendar.getInstance()
        maxCalendar.time = maxDate
        maxMonth = maxCalendar[Calendar.MONTH]
        maxYear = maxCalendar[Calendar.YEAR]
    }
    if (selectedDate != null) {
        calendar.time = selectedDate
        selectedMonth = calendar[Calendar.MONTH]
        selectedYear = calendar[Calendar.YEAR]
    }
    // Clamp the selected year into the allowed range
    if (minYear > selectedYear) {
        selectedYear = minYear
    }
    if (maxYear < selectedYear) {
        selectedYear = maxYear
    }
    // remember has no keys here, so both arrays are built on the first composition and kept across
    // recompositions. With the default bounds, years holds 131 strings, one for each year picker
    // value.
    val months = remember { DateFormatSymbols(locale).shortMonths }
    val years = remember { (minYear..maxYear).map { it.toString() }.toTypedArray() }

    // These stay null until NumberPickers creates the views. BottomActions reads the same holders
    // on OK, so both must receive these exact state objects.
    val monthPicker = remember { mutableStateOf<AS24NumberPicker?>(null) }
    val yearPicker = remember { mutableStateOf<AS24NumberPicker?>(null) }

    val interactionSource = remember { MutableInteractionSource() }

    // The transparent full-screen box works as a scrim, so a tap anywhere outside the card cancels
    // the dialog.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxSize()
            .padding(values)
            .clickable(onClick = {
                listener.onCancelled()
            }),
        contentAlignment = Alignment.Center,
    ) {
        // This click handler has no indication and does nothing. It consumes taps inside the card
        // so they do not reach the Box's cancel handler.
        Surface(
            modifier = Modifier
                .background(colors.surface)
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                ),
            shape = MaterialTheme.shapes.small,
            elevation = spacingS
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = dialogTitle,
                    modifier = Modifier.padding(spacingL),
                    color = colors.onSurface,
                    style = MaterialTheme.typography.h2
                )
                NumberPickers(
                    minMonth,
                    maxMonth,
                    selectedMonth,
                    minYear,
                    maxYear,
                    selectedYear,
                    months,
                    years,
                    monthPicker,
                    yearPicker
                )
                Spacer(modifier = Modifier.size(spacingXXL))
                BottomActions(monthPicker, yearPicker, colors, okLabel, cancelLabel, listener)
            }
        }
    }
}

/**
 * Lays out Cancel and OK aligned to the end of the row. Cancel always calls onCancelled, and OK
 * turns the two picker values into a Date.
 */
@Composable
private fun BottomActions(
    monthPicker: MutableState<AS24NumberPicker?>,
    yearPicker: MutableState<AS24NumberPicker?>,
    colors: DatePickerColors,
    okLabel: String,
    cancelLabel: String,
    listener: DatePickerResult,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(spacingL),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        DefaultButtonNoElevation(
            Modifier.wrapContentWidth(),
            cancelLabel,
            colors.surface,
            colors.onSurface
        ) {
            listener.onCancelled()
        }
        Spacer(modifier = Modifier.size(spacingM))
        // This elevated Surface wraps only the OK button, so OK casts a shadow and Cancel does
        // not.
        Surface(
            elevation = spacingXXL
        ) {
            DefaultButtonNoElevation(
                Modifier.width(88.dp),
                okLabel,
                colors.onSurface,
                colors.surface
            ) {
                // If either picker is still null, nothing is reported and the dialog stays open.
                // The month value is zero-based like the Calendar constants, and the day is fixed
                // at 1. For example, month value 11 gives the first of December in the chosen
                // year, at midnight in the default time zone.
                val year = yearPicker.value
                val month = monthPicker.value
                if (year != null && month != null) {
                    val date = GregorianCalendar(year.value, month.value, 1).time
                    listener.onDateSelected(date)
                }
            }
        }
    }
}

/**
 * Places the month and year pickers side by side. Each factory lambda stores its view in the
 * matching state holder and then sets its range, labels and starting value.
 */
@Composable
private fun ColumnScope.NumberPickers(
    minMonth: Int,
    maxMonth: Int,
    selectedMonth: Int,
    minYear: Int,
    maxYear: Int,
    selectedYear: Int,
    months: Array<String>,
    years: Array<String>,
    monthPicker: MutableState<AS24NumberPicker?>,
    yearPicker: MutableState<AS24NumberPicker?>
) {
    Row(
        modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ComposeLegacyNumberPicker { numberPicker ->
            monthPicker.value = numberPicker
            // The month picker always covers 0 to 11, with the locale's short month names as
            // labels.
            numberPicker.minValue = Calendar.JANUARY
            numberPicker.maxValue = Calendar.DECEMBER
            numberPicker.displayedValues = months
            numberPicker.wrapSelectorWheel = false
            numberPicker.setValueByIndex(selectedMonth)
        }
        Spacer(modifier = Modifier.size(spacingL))
        ComposeLegacyNumberPicker { numberPicker ->
            yearPicker.value = numberPicker
            // The year range matches the years array with one label per value. For example, bounds
            // of 1970 to 2100 give 131 values and 131 labels.
            numberPicker.minValue = minYear
            numberPicker.maxValue = maxYear
            numberPicker.displayedValues = years
            numberPicker.wrapSelectorWheel = false
            numberPicker.setValueByIndex(selectedYear)
        }
    }
}
