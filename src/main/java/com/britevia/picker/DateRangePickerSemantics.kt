package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Semantics of the start and end date pickers of a date range picker. */
@Immutable
public data class DateRangePickerSemantics(
    val start: DatePickerSemantics,
    val end: DatePickerSemantics,
)
