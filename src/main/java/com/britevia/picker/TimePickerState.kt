package com.britevia.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.datetime.LocalTime

/** The time that a [TimePicker] shows. */
@Stable
public class TimePickerState(
    initialTime: LocalTime,
) {
    public var selectedTime: LocalTime by mutableStateOf(initialTime)
        internal set

    public companion object {
        /** Saves the time as its second of the day. */
        public val saver: Saver<TimePickerState, Int> = Saver(
            save = { it.selectedTime.toSecondOfDay() },
            restore = { TimePickerState(LocalTime.fromSecondOfDay(it)) },
        )
    }
}

@Composable
public fun rememberTimePickerState(
    initialTime: LocalTime = LocalTime(0, 0),
): TimePickerState {
    // Only the first initialTime is kept; later ones do not move the selection.
    val rememberedInitialTime = remember { initialTime }
    return rememberSaveable(saver = TimePickerState.saver) {
        TimePickerState(rememberedInitialTime)
    }
}
