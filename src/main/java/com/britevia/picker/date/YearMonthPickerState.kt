package com.britevia.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.britevia.picker.YearMonthPickerItems
import com.britevia.picker.util.currentDate
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number

/**
 * Remember a [YearMonthPickerState] with the initial year and month.
 */
@Composable
public fun rememberYearMonthPickerState(
    initialYearMonth: YearMonth,
): YearMonthPickerState {
    // Only the first-composition value is used, matching the state saved below.
    val rememberedInitialYearMonth = remember { initialYearMonth }
    return rememberYearMonthPickerState(
        initialYear = rememberedInitialYearMonth.year,
        initialMonth = rememberedInitialYearMonth.month,
    )
}

/**
 * Remember a [YearMonthPickerState] with the initial date.
 */
@Composable
public fun rememberYearMonthPickerState(
    initialDate: LocalDate = currentDate(),
): YearMonthPickerState {
    // The default currentDate() runs on every recomposition, but only the first value is kept, so
    // the initial selection does not shift if the date changes while shown.
    val rememberedInitialDate = remember { initialDate }
    return rememberYearMonthPickerState(
        initialYear = rememberedInitialDate.year,
        initialMonth = rememberedInitialDate.month.number,
    )
}

/**
 * Remember a [YearMonthPickerState] with the year-month picker items and an initial year-month which can
 * be coerced into [items].
 */
@Composable
public fun rememberYearMonthPickerState(
    items: YearMonthPickerItems,
    initialYearMonth: YearMonth,
): YearMonthPickerState {
    val rememberedInitialYearMonth = remember { initialYearMonth }
    val rememberedItems = remember { items }
    // The key is itself remembered once, so it never changes and coercion runs a single time. A
    // new items argument is ignored.
    val coercedInitialYearMonth = remember(rememberedItems) {
        rememberedItems.coerceYearMonth(rememberedInitialYearMonth)
    }
    return rememberYearMonthPickerState(
        initialYearMonth = coercedInitialYearMonth,
    )
}

/**
 * Remember a [YearMonthPickerState] with the year-month picker items and an initial date which can
 * be coerced into [items].
 */
@Composable
public fun rememberYearMonthPickerState(
    items: YearMonthPickerItems,
    initialDate: LocalDate = currentDate(),
): YearMonthPickerState {
    val rememberedInitialDate = remember { initialDate }
    val rememberedItems = remember { items }
    // Both keys are fixed at first composition, so this coerces once.
    val coercedInitialDate = remember(rememberedInitialDate, rememberedItems) {
        rememberedItems.coerceDate(rememberedInitialDate)
    }
    return rememberYearMonthPickerState(
        initialDate = coercedInitialDate,
    )
}

/**
 * Remember a [YearMonthPickerState] with the initial year and month.
 */
@Composable
public fun rememberYearMonthPickerState(
    initialYear: Int,
    initialMonth: Int,
): YearMonthPickerState {
    val rememberedInitialYear = remember { initialYear }
    val rememberedInitialMonth = remember { initialMonth }
    // The initial values are read only when no saved state exists. After that the saver restores
    // the picker's own year and month, so later argument changes have no effect.
    return rememberSaveable(saver = YearMonthPickerState.saver) {
        YearMonthPickerState(rememberedInitialYear, rememberedInitialMonth)
    }
}

/**
 * Remember a [YearMonthPickerState] with the year-month picker items and the initial year and month which can
 * be coerced into [items].
 */
@Composable
public fun rememberYearMonthPickerState(
    items: YearMonthPickerItems,
    initialYear: Int,
    initialMonth: Int,
): YearMonthPickerState {
    val rememberedInitialYear = remember { initialYear }
    val rememberedInitialMonth = remember { initialMonth }

    val rememberedItems = remember { items }
    val coercedInitialYearMonth = remember(rememberedItems) {
        rememberedItems.coerceYearMonth(rememberedInitialYear, rememberedInitialMonth)
    }
    return rememberYearMonthPickerState(
        initialYear = coercedInitialYearMonth.year,
        initialMonth = coercedInitialYearMonth.month,
    )
}

/** The year and month that a [com.britevia.picker.YearMonthPicker] shows. */
@Stable
public class YearMonthPickerState(
    initialYear: Int,
    initialMonth: Int,
) {
    public var selectedYearMonth: YearMonth by mutableStateOf(YearMonth(initialYear, initialMonth))
        internal set
    public val selectedYear: Int get() = selectedYearMonth.year
    public val selectedMonth: Int get() = selectedYearMonth.month

    public companion object {
        public val saver: Saver<YearMonthPickerState, Any> = listSaver(
            save = { listOf(it.selectedYear, it.selectedMonth) },
            restore = { YearMonthPickerState(it[0], it[1]) },
        )
    }
}
