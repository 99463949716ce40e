/*
 * Shows year, month and day wheels backed by DatePickerState. The list of days is rebuilt whenever
 * the selected year or month changes. When a column settles, select receives its new value plus
 * the other two read from state at that moment. The triple goes through items.coerceDate, which
 * snaps the year to a listed one and clamps month and day, and select writes state and reports
 * only when the date differs. A new day count changes the day column's items and width, and its
 * wheel then follows the stored day.
 */
package com.britevia.picker.date

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.britevia.picker.DatePickerColumn
import com.britevia.picker.DatePickerFormat
import com.britevia.picker.DatePickerItems
import com.britevia.picker.DatePickerLayout
import com.britevia.picker.DatePickerSemantics
import com.britevia.picker.PickerColumn
import com.britevia.picker.PickerDefaults
import com.britevia.picker.PickerMonths
import com.britevia.picker.PickerRow
import com.britevia.picker.PickerSelectionIndicator
import com.britevia.picker.PickerStyle
import com.britevia.picker.maxPickerItemHeight
import com.britevia.picker.pickerColumnModifier
import com.britevia.picker.rememberPickerItemSize
import kotlinx.datetime.LocalDate

/**
 * Year, month and day wheels over [items]. A settled column updates [state], the day clamped to
 * the month's length, and [onSelectedDateChange] reports the new date.
 */
@Composable
fun DatePicker(
    modifier: Modifier = Modifier,
    pickerModifier: Modifier = Modifier,
    state: DatePickerState = rememberDatePickerState(),
    onSelectedDateChange: (LocalDate) -> Unit = {},
    enabled: Boolean = true,
    items: DatePickerItems = PickerDefaults.datePickerItems(),
    format: DatePickerFormat = PickerDefaults.datePickerFormat(),
    style: PickerStyle = PickerDefaults.style(),
    selectionIndicator: PickerSelectionIndicator = PickerDefaults.selectionIndicator(style),
    layout: DatePickerLayout = PickerDefaults.datePickerLayout(),
    spacingBetweenPickers: Dp = PickerDefaults.spacingBetweenPickers,
    semantics: DatePickerSemantics = PickerDefaults.datePickerSemantics(),
) {
    // The list runs from 1 to daysInMonth of the selected year and month, and is remembered per
    // year and month so the day column keeps the same list object between compositions.
    val days = remember(state.selectedYear, state.selectedMonth) {
        (1..daysInMonth(state.selectedYear, state.selectedMonth)).toList()
    }
    val yearSize = rememberPickerItemSize(items.years, format.year, style)
    val monthSize = rememberPickerItemSize(PickerMonths, format.month, style)
    // The day column is measured from its current list, so its width can change when the month
    // does.
    val daySize = rememberPickerItemSize(days, format.day, style)
    val itemHeight = maxPickerItemHeight(yearSize.height, monthSize.height, daySize.height)
    val currentOnSelectedDateChange by rememberUpdatedState(onSelectedDateChange)
    // For example, with state on 31 January 2024, a month settle on 2 calls select(2024, 2, 31),
    // and coerceDate clamps day 31 to the last day of February. The day wheel then shows that day
    // from the shorter list.
    val select = { year: Int, month: Int, day: Int ->
        val date = items.coerceDate(year, month, day)
        if (date != state.selectedDate) {
            state.selectedDate = date
            currentOnSelectedDateChange(date)
        }
    }
    PickerRow(modifier, itemHeight, selectionIndicator, enabled, spacingBetweenPickers) {
        layout.columnOrder.forEach { column ->
            key(column) {
                when (column) {
                    DatePickerColumn.YEAR -> PickerColumn(
                        items.years, state.selectedYear, { select(it, state.selectedMonth, state.selectedDay) },
                        itemHeight, yearSize.width, pickerColumnModifier(pickerModifier, layout.yearWeight), enabled,
                        format.year, style, semantics.year,
                    )
                    DatePickerColumn.MONTH -> PickerColumn(
                        PickerMonths, state.selectedMonth, { select(state.selectedYear, it, state.selectedDay) },
                        itemHeight, monthSize.width, pickerColumnModifier(pickerModifier, layout.monthWeight), enabled,
                        format.month, style, semantics.month,
                    )
                    // The day column's selected item comes from state, so after a clamp it scrolls
                    // to the new day once the shorter list is in place.
                    DatePickerColumn.DAY -> PickerColumn(
                        days, state.selectedDay, { select(state.selectedYear, state.selectedMonth, it) },
                        itemHeight, daySize.width, pickerColumnModifier(pickerModifier, layout.dayWeight), enabled,
                        format.day, style, semantics.day,
                    )
                }
            }
        }
    }
}
