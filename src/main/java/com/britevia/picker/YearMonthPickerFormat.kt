package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Wheel label formats used by [YearMonthPicker]. */
@Immutable
data class YearMonthPickerFormat(
    val year: PickerItemFormat<Int>,
    val month: PickerItemFormat<Int>,
)
