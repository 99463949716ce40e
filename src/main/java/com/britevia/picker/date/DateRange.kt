package com.britevia.picker.date

import kotlinx.datetime.LocalDate

/** The dates from [start] to [end], both included. */
public data class DateRange(
    val start: LocalDate,
    val end: LocalDate,
)
