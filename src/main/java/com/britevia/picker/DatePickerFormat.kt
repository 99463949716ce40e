package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Item formats for each column of [com.britevia.picker.date.DatePicker]. */
@Immutable
public data class DatePickerFormat(
    val year: PickerItemFormat<Int>,
    val month: PickerItemFormat<Int>,
    val day: PickerItemFormat<Int>,
)
