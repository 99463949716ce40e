package com.britevia.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.britevia.picker.DatePickerItems
import com.britevia.picker.util.currentDate
import kotlinx.datetime.LocalDate

/** The start and end pickers of a [DateRangePicker]; start never comes after end. */
@Stable
public class DateRangePickerState(
    initialStartDate: LocalDate,
    initialEndDate: LocalDate,
) {
    public val startDatePickerState: DatePickerState = DatePickerState(minOf(initialStartDate, initialEndDate))
    public val endDatePickerState: DatePickerState = DatePickerState(maxOf(initialStartDate, initialEndDate))

    public val selectedDateRange: DateRange
        get() = DateRange(startDatePickerState.selectedDate, endDatePickerState.selectedDate)

    /** Selects [date], coerced into [items], as the start; a start after the end moves the end to it. */
    public fun selectStartDate(date: LocalDate, items: DatePickerItems) {
        val start = items.coerceDate(date)
        startDatePickerState.selectedDate = start
        if (start > endDatePickerState.selectedDate) endDatePickerState.selectedDate = start
    }

    /** Selects [date], coerced into [items], as the end; an end before the start moves the start to it. */
    public fun selectEndDate(date: LocalDate, items: DatePickerItems) {
        val end = items.coerceDate(date)
        endDatePickerState.selectedDate = end
        if (end < startDatePickerState.selectedDate) startDatePickerState.selectedDate = end
    }

    public companion object {
        public val saver: Saver<DateRangePickerState, Any> = listSaver(
            save = { listOf(it.selectedDateRange.start.toString(), it.selectedDateRange.end.toString()) },
            restore = { DateRangePickerState(LocalDate.parse(it[0]), LocalDate.parse(it[1])) },
        )
    }
}

@Composable
public fun rememberDateRangePickerState(
    initialStartDate: LocalDate = currentDate(),
    initialEndDate: LocalDate = initialStartDate,
): DateRangePickerState {
    // Only the first dates are kept, as in rememberDatePickerState.
    val initialRange = remember { DateRange(initialStartDate, initialEndDate) }
    return rememberSaveable(saver = DateRangePickerState.saver) {
        DateRangePickerState(initialRange.start, initialRange.end)
    }
}
