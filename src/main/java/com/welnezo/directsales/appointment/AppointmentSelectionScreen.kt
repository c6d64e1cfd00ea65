/*
 * Renders the appointment step as a top bar, a horizontal row of date circles, and then either the
 * chosen date's time slots as radio rows or a notice that the date is not available, with a
 * continue button pinned at the bottom. The selected date and slot live in local saveable state
 * seeded from screen.data. Every change is also written back into screen.data, so the caller can
 * read the choice when onContinueClick fires. Picking a new date resets the slot to that date's
 * first slot. Only the entry screen and DateCircle are visible outside this file.
 */
package com.welnezo.directsales.appointment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.welnezo.core.compose.util.DefaultButton
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.dividerHeight
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingXL
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core.ui.theme.spacingXXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.directsales.R
import com.welnezo.directsales.common.DirectSalesTopAppBar
import java.util.Date

/**
 * Entry composable: wraps the bar and the body in the app theme and forwards back, cancel and
 * continue clicks to the caller without handling them here.
 */
@Composable
fun AppointmentSelectionScreen(screenState: AppointmentSelectionContract.State.ActiveScreen, onBackClick: () -> Unit, onCancelClick: () -> Unit, onContinueClick: () -> Unit) {
    As24BaseTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            DirectSalesTopAppBar(
                onBackClick = onBackClick,
                onCancelClick = onCancelClick,
                progress = 0.67f
            )
            ActiveScreenView(screenState, onContinueClick)
        }
    }
}

@Composable
private fun ActiveScreenView(screen: AppointmentSelectionContract.State.ActiveScreen, onContinueClick: () -> Unit) {
    // rememberSaveable has no keys here, so the date and slot are seeded from screen.data only on
    // first composition; a later screenState with different data does not reset them.
    var selectedDate by rememberSaveable { mutableStateOf(screen.data.selectedDate) }
    var selectedSlot by rememberSaveable { mutableStateOf(screen.data.selectedTimeSlot) }

    // The outer column splits the height between the scrolling content and the continue button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
    ) {
        val scrollState = rememberScrollState()
        // weight(1f) gives this scrolling column all height left after the button, so the button
        // stays visible below it while dates and slots scroll.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = spacingL(), vertical = spacingL()),
        ) {
            Heading()
            // The handler updates the local state, which drives recomposition, and mirrors both
            // values into screen.data. Both must be set, or the screen and the state passed back
            // to the caller would disagree.
            DateSlots(
                dates = screen.data.availabilityDateAndTimes,
                selectedDate = selectedDate,
                onDateSelected = {
                    // A newly picked date preselects its first time slot
                    selectedDate = it
                    selectedSlot = it.slots.firstOrNull()
                    screen.data.selectedDate = selectedDate
                    screen.data.selectedTimeSlot = selectedSlot
                }
            )
            // The selected slot is dereferenced with !! in this branch and for the button, so a
            // slot must be set whenever the selected date is available; on date change the slot
            // comes from firstOrNull on that date's slots.
            if (selectedDate.isAvailable) {
                TimeSlots(
                    list = selectedDate.slots,
                    slot = selectedSlot!!,
                    onSlotSelected = {
                        selectedSlot = it
                        screen.data.selectedTimeSlot = selectedSlot
                    }
                )
            } else {
                // For an unavailable date the slot list is replaced by the notice, which names the
                // day.
                DateNotAvailable(selectedDate.dateDayName)
            }
        }

        // The button is shown only for an available date, so continuing always carries a date and
        // a slot.
        if (selectedDate.isAvailable) {
            ContinueButton(selectedDate, selectedSlot!!, onContinueClick)
        }
    }
}

/**
 * Preview feeds seven sample dates and no-op callbacks through the public entry point, so the
 * theme, top bar and body render together.
 */
@AutoScoutDefaultPreview
@Composable
private fun AppointmentSelectionPreview() {
    val timeSlots = listOf(
        AvailabilityTimeSlot("10:00", "11:00"),
        AvailabilityTimeSlot("11:00", "12:00"),
        AvailabilityTimeSlot("12:00", "13:00")
    )
    val date1 = AvailabilityDateAndTime(
        Date(),
        "Mon 7 Jun",
        "Monday",
        "7",
        true,
        timeSlots
    )
    val selectedTimeSlot = AvailabilityTimeSlot("10", "11")
    val timeSlot2 = arrayOf(
        selectedTimeSlot,
        AvailabilityTimeSlot("11", "12")
    )
    val date2 = AvailabilityDateAndTime(
        Date(),
        "Tue 8 Jun",
        "Tuesday",
        "8",
        true,
        timeSlot2.toList()
    )
    val date3 = AvailabilityDateAndTime(
        Date(),
        "Wed 9 Jun",
        "Wednesday",
        "9",
        true,
        listOf(
            AvailabilityTimeSlot("10", "11"),
            AvailabilityTimeSlot("11", "12")
        )
    )
    val date4 = AvailabilityDateAndTime(
        Date(),
        "Thr 20 Jun",
        "Thursday",
        "10",
        true,
        listOf(
            AvailabilityTimeSlot("10", "11"),
            AvailabilityTimeSlot("11", "12")
        )
    )
    val date5 = AvailabilityDateAndTime(
        Date(),
        "Fri 21 Jun",
        "Friday",
        "11",
        true,
        listOf(
            AvailabilityTimeSlot("10", "11"),
            AvailabilityTimeSlot("11", "12")
        )
    )
    val date6 = AvailabilityDateAndTime(
        Date(),
        "Sat 22 Jun",
        "Saturday",
        "12",
        false,
        listOf(
            AvailabilityTimeSlot("10", "11"),
            AvailabilityTimeSlot("11", "12")
        )
    )
    val date7 = AvailabilityDateAndTime(
        Date(),
        "Sun 23 Jun",
        "Sunday",
        "13",
        false,
        listOf(
            AvailabilityTimeSlot("10", "11"),
            AvailabilityTimeSlot("11", "12")
        )
    )
    val dates = listOf(date1, date2, date3, date4, date5, date6, date7)
    AppointmentSelectionScreen(
        AppointmentSelectionContract.State.ActiveScreen(
            AppointmentSelectionState(
                dates,
                true,
                date1,
                selectedTimeSlot,
            )
        ),
        {},
        {},
        {},
    )
}

/**
 * Builds the label from the resource text, a space, the date's dateText, a comma and the slot
 * start; for example, dateText "Mon 7 Jun" and start "10:00" append " Mon 7 Jun, 10:00".
 */
@Composable
private fun ContinueButton(
    availabilityDateAndTime: AvailabilityDateAndTime,
    timeSlot: AvailabilityTimeSlot,
    onClick: () -> Unit
) {
    DefaultButton(
        text = stringResource(R.string.direct_sales_appointment_selection_button) + " " + availabilityDateAndTime.dateText + ", " + timeSlot.start,
        onActionClick = onClick
    )
}

/**
 * Draws one day number on a filled circle whose colours depend on whether the day is selected and
 * whether it is available.
 */
@Composable
internal fun DateCircle(
    date: AvailabilityDateAndTime,
    selectedDate: AvailabilityDateAndTime,
    onDateClick: (AvailabilityDateAndTime) -> Unit
) {
    val backgroundColor: Color
    val textColor: Color
    // A selected day is filled with secondary if available and error if not, with surface-coloured
    // text. An unselected day uses the light backgrounds from as24Colors, with onSurface text when
    // available and error text when not.
    if (date == selectedDate) {
        backgroundColor = if (date.isAvailable) {
            MaterialTheme.colors.secondary
        } else {
            MaterialTheme.colors.error
        }
        textColor = MaterialTheme.colors.surface
    } else {
        backgroundColor = if (date.isAvailable) {
            MaterialTheme.as24Colors.unselectedDateBackground
        } else {
            MaterialTheme.as24Colors.unselectedHolidayDateBackground

        }
        textColor = if (date.isAvailable) {
            MaterialTheme.colors.onSurface
        } else {
            MaterialTheme.colors.error
        }
    }

    // requiredWidth fixes the width at spacingXL whatever the parent allows. The circle is centred
    // on the text and its radius is the larger side of the drawn area, so it reaches past the text
    // bounds. For example, a 32 by 20 area gets a radius of 32.
    val circleModifier = Modifier
        .requiredWidth(spacingXL())
        .drawBehind {
            drawCircle(backgroundColor, size.maxDimension)
        }
    Text(
        text = date.dateNumeric,
        modifier = circleModifier.selectable(
            selected = date == selectedDate,
            indication = ripple(
                color = MaterialTheme.colors.onSecondary
            ),
            interactionSource = remember { MutableInteractionSource() },
            role = null,
            onClick = { onDateClick(date) },
        ),
        color = textColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
}

/**
 * Shows a crossed calendar icon above a centred message that inserts the day name into the
 * resource string.
 */
@Composable
private fun DateNotAvailable(dayName: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = spacingXXL(), vertical = spacingXXXL())
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon's content description is a fixed English string, not a resource.
        Image(
            painter = painterResource(id = R.drawable.ic_calendar_crossed),
            contentDescription = "Selected date is not available",
            modifier = Modifier
                .wrapContentSize()
                .padding(bottom = spacingL())
        )
        Text(
            text = stringResource(
                R.string.direct_sales_appointment_selection_date_not_available,
                dayName
            ),
            modifier = Modifier
                .padding(top = spacingXXL()),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Lays out every date as a column with the first letter of its day name above its circle, centred
 * in a horizontal lazy row.
 */
@Composable
private fun DateSlots(
    dates: List<AvailabilityDateAndTime>,
    selectedDate: AvailabilityDateAndTime,
    onDateSelected: (AvailabilityDateAndTime) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        LazyRow(
            modifier = Modifier
                .padding(vertical = spacingXL())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each item gets spacingM before it and spacingL after it, so gaps between circles are
            // spacingL plus spacingM. first() throws on an empty string, so dateDayName must not
            // be empty.
            items(dates) { date ->
                Spacer(modifier = Modifier.width(spacingM()))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = date.dateDayName.first().toString(),
                        color = MaterialTheme.as24Colors.hint,
                        style = MaterialTheme.typography.body2
                    )
                    Spacer(modifier = Modifier.height(spacingL()))
                    // onDateSelected is passed straight through, so a tap reaches the date handler
                    // in ActiveScreenView.
                    DateCircle(date, selectedDate, onDateSelected)
                }
                Spacer(modifier = Modifier.width(spacingL()))
            }
        }
    }
}

/**
 * Screen title in the h1 style, with extra space above it.
 */
@Composable
private fun Heading() {
    Text(
        text = stringResource(R.string.direct_sales_appointment_selection_title),
        modifier = Modifier.padding(top = spacingXXL(), bottom = spacingL()),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h1
    )
}

/**
 * Lists every slot of the selected date as a full-width row with a radio button, the time range
 * and a divider below it.
 */
@Composable
private fun TimeSlots(
    list: List<AvailabilityTimeSlot>,
    slot: AvailabilityTimeSlot,
    onSlotSelected: (AvailabilityTimeSlot) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = spacingL()),
    ) {
        // forEach composes all rows at once rather than lazily, which fits inside the parent's
        // verticalScroll.
        list.forEach { item ->
            Column {
                // The row and its radio button both call onSlotSelected, so tapping anywhere on
                // the row selects the slot. The selected state is the == comparison with the
                // current slot.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = item == slot,
                            onClick = { onSlotSelected(item) }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = item == slot,
                        onClick = { onSlotSelected(item) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = MaterialTheme.colors.onSurface,
                            unselectedColor = MaterialTheme.as24Colors.radioButton
                        )
                    )
                    // The range is printed as start, spaced dash, end; for example, "10:00" and
                    // "11:00" show as "10:00 - 11:00".
                    Text(
                        text = item.start + " - " + item.end,
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2
                    )
                }
                // Each row, including the last, gets a divider of dividerHeight thickness below
                // it.
                Divider(
                    color = MaterialTheme.as24Colors.divider,
                    thickness = dividerHeight()
                )
            }
        }
    }
}
