package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Semantics of the year, month and day columns of a date picker. */
@Immutable
public data class DatePickerSemantics(
    val year: PickerSemantics,
    val month: PickerSemantics,
    val day: PickerSemantics,
)
