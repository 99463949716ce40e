package com.britevia.picker

import androidx.compose.runtime.Immutable
import com.britevia.picker.date.YearMonth
import kotlinx.datetime.LocalDate

/** The [years] that the year column of [YearMonthPicker] lists, each with months 1 to 12. */
@Immutable
public data class YearMonthPickerItems(
    val years: List<Int>,
) {
    public fun coerceYearMonth(yearMonth: YearMonth): YearMonth = coerceYearMonth(yearMonth.year, yearMonth.month)

    /** Returns the listed year nearest to [year] with [month] clamped to 1..12. */
    public fun coerceYearMonth(year: Int, month: Int): YearMonth = YearMonth(years.nearestYear(year), month.coerceIn(1, 12))

    /** Returns [date] moved into [years], its day clamped to the month's length. */
    public fun coerceDate(date: LocalDate): LocalDate = DatePickerItems(years).coerceDate(date)
}
