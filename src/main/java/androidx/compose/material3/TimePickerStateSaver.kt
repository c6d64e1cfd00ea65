/*
 * Saves a time picker's hour, minute and 24-hour flag as a three-item list and rebuilds the state
 * from that list.
 */
package androidx.compose.material3

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

@OptIn(ExperimentalMaterial3Api::class)
private val TimePickerStateSaver: Saver<TimePickerState, Any> =
    listSaver(
        save = {
            listOf(
                it.hour,
                it.minute,
                it.is24hour,
            )
        },
        restore = {
            TimePickerState(
                it[0] as Int,
                it[1] as Int,
                it[2] as Boolean,
            )
        }
    )
