package com.britevia.picker

import androidx.compose.runtime.Immutable
import com.britevia.picker.util.TimePeriod

/**
 * Item formats for each column in [TimePicker].
 *
 * @property hour format for hour items.
 * @property minute format for minute items.
 * @property period format for AM/PM items.
 *
 * @see PickerItemFormat
 */
@Immutable
public data class TimePickerFormat(
    val hour: PickerItemFormat<Int>,
    val minute: PickerItemFormat<Int>,
    val period: PickerItemFormat<TimePeriod>
)
