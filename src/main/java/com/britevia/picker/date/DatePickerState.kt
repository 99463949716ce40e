/*
 * Holds the year, month and day a date picker shows as Compose state, and creates it through four
 * rememberDatePickerState overloads. Each overload remembers its arguments on first composition
 * and builds the state inside rememberSaveable, so the state survives recreation. The overloads
 * that take DatePickerItems pass the date through coerceDate first. They also save with a saver
 * that applies coerceDate again on restore. The other overloads keep the numbers as given, and
 * daysInMonth gives Gregorian month lengths.
 */
package com.britevia.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable

import com.britevia.picker.DatePickerItems
import com.britevia.picker.util.currentDate

import kotlinx.datetime.LocalDate
import kotlinx.datetime.number

@Composable
fun rememberDatePickerState(
    initialDate: LocalDate = currentDate(),
): DatePickerState {
    // Only the first initialDate is kept, so a different argument on a later recomposition does
    // not move the selection.
    val rememberedInitialDate = remember { initialDate }
    return rememberSaveable(saver = DatePickerState.saver) {
        DatePickerState(
            rememberedInitialDate.year,
            rememberedInitialDate.month.number,
            rememberedInitialDate.day,
        )
    }
}

@Composable
fun rememberDatePickerState(
    items: DatePickerItems,
    initialDate: LocalDate = currentDate(),
): DatePickerState {
    val rememberedInitialDate = remember { initialDate }
    val rememberedItems = remember { items }
    val coercedInitialDate = remember(rememberedInitialDate, rememberedItems) {
        rememberedItems.coerceDate(rememberedInitialDate)
    }
    // Keyed on the items so that restore coerces against the same items that shaped the initial
    // date.
    val saver = remember(rememberedItems) {
        datePickerStateSaver(rememberedItems)
    }
    return rememberSaveable(saver = saver) {
        DatePickerState(coercedInitialDate)
    }
}

@Composable
fun rememberDatePickerState(
    items: DatePickerItems,
    initialYear: Int,
    initialMonth: Int,
    initialDay: Int,
): DatePickerState {
    val initialYear = remember { initialYear }
    val initialMonth = remember { initialMonth }
    val initialDay = remember { initialDay }
    val rememberedItems = remember { items }
    // Keyed only on the remembered items, which never change after first composition, so the
    // coercion runs once.
    val coercedInitialDate = remember(rememberedItems) {
        rememberedItems.coerceDate(
            initialYear,
            initialMonth,
            initialDay,
        )
    }
    // Delegates to the LocalDate overload, which coerces again and uses the coercing saver.
    return rememberDatePickerState(
        initialDate = coercedInitialDate,
        items = rememberedItems,
    )
}

// Saves year, month and day; on restore the date is coerced into the range of the given items.
private fun datePickerStateSaver(
    items: DatePickerItems,
): Saver<DatePickerState, Any> {
    // Restore reads the list in the order save writes it: year at 0, month at 1, day at 2.
    return listSaver(
        save = {
            listOf(
                it.selectedYear,
                it.selectedMonth,
                it.selectedDay,
            )
        },
        restore = {
            DatePickerState(
                items.coerceDate(
                    it[0],
                    it[1],
                    it[2]
                )
            )
        }
    )
}

@Composable
fun rememberDatePickerState(
    initialYear: Int,
    initialMonth: Int,
    initialDay: Int,
): DatePickerState {
    val initialYear = remember { initialYear }
    val initialMonth = remember { initialMonth }
    val initialDay = remember { initialDay }
    // No coercion happens here, so the three numbers must already form a real date for
    // selectedDate to read.
    return rememberSaveable(saver = DatePickerState.saver) {
        DatePickerState(
            initialYear,
            initialMonth,
            initialDay,
        )
    }
}

fun daysInMonth(
    year: Int,
    month: Int,
): Int {
    // Months outside 1..12 fall to the else branch and also get 31.
    return when (month) {
        1, 3, 5, 7, 8, 10, 12 -> 31

        2 -> {
            if (isLeapYear(year)) {
                29
            } else {
                28
            }
        }

        4, 6, 9, 11 -> 30
        else -> {
            31
        }
    }
}

private fun isLeapYear(year: Int): Boolean {
    // For example, 1900 is divisible by 100 but not by 400, so it is not leap, while 2000 is
    // divisible by 400, so it is.
    return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
}

/** The year, month and day that a [DatePicker] shows. */
@Stable
class DatePickerState(
    initialYear: Int,
    initialMonth: Int,
    initialDay: Int,
) {
    constructor(date: LocalDate) : this(date.year, date.month.number, date.day)

    /**
     * Backed by Compose int state, so composables that read it recompose on change.
     */
    var selectedYear: Int by mutableIntStateOf(initialYear)
        private set
    var selectedMonth: Int by mutableIntStateOf(initialMonth)
        private set
    var selectedDay: Int by mutableIntStateOf(initialDay)
        private set

    /**
     * Built fresh on each read, and LocalDate throws when the fields do not name a real date, such
     * as 2023, 2, 29.
     */
    var selectedDate: LocalDate
        get() = LocalDate(selectedYear, selectedMonth, selectedDay)
        /**
         * The fields can only be changed here, and all three are written together from one date.
         */
        internal set(value) {
            selectedYear = value.year
            selectedMonth = value.month.number
            selectedDay = value.day
        }

    /**
     * Restores the saved numbers without any coercion, unlike the saver built from items.
     */
    companion object {
        /** Saves year, month and day as they are. */
        val saver: Saver<DatePickerState, Any> = listSaver(
            save = { listOf(it.selectedYear, it.selectedMonth, it.selectedDay) },
            restore = { DatePickerState(it[0], it[1], it[2]) },
        )
    }
}
