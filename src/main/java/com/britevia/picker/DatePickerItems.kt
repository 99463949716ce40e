package com.britevia.picker

import androidx.compose.runtime.Immutable
import com.britevia.picker.date.daysInMonth
import kotlin.math.abs
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number

internal val PickerMonths: List<Int> = (1..12).toList()

/** The [years] that the year column of [com.britevia.picker.date.DatePicker] lists. */
@Immutable
public data class DatePickerItems(
    val years: List<Int>,
) {
    /** Returns [date] moved into [years], its day clamped to the month's length. */
    public fun coerceDate(date: LocalDate): LocalDate = coerceDate(date.year, date.month.number, date.day)

    /** Returns the date nearest to [year], [month] and [day] that the columns can show. */
    public fun coerceDate(year: Int, month: Int, day: Int): LocalDate {
        val coercedYear = years.nearestYear(year)
        val coercedMonth = month.coerceIn(1, 12)
        return LocalDate(coercedYear, coercedMonth, day.coerceIn(1, daysInMonth(coercedYear, coercedMonth)))
    }
}

// The year itself when listed, else the listed year closest to it.
internal fun List<Int>.nearestYear(year: Int): Int = if (year in this) year else minBy { abs(it - year) }
