/*
 * Shows a year wheel over items.years and a month wheel over 1 to 12, both backed by
 * YearMonthPickerState. When either column settles, select receives the new value together with
 * the other value read from state at that moment. It snaps the year to a listed one, clamps the
 * month, applies constraints, and writes state and reports only on a real change. The columns
 * follow layout.columnOrder under one shared band whose row height is the taller of the two.
 */
package com.britevia.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.britevia.picker.date.YearMonth
import com.britevia.picker.date.YearMonthPickerState
import com.britevia.picker.date.rememberYearMonthPickerState

/**
 * Year and month wheels over [items]. A settled column updates [state], brought back into
 * [constraints] when it leaves them, and [onSelectedYearMonthChange] reports the new year-month.
 */
@Composable
public fun YearMonthPicker(
    modifier: Modifier = Modifier,
    pickerModifier: Modifier = Modifier,
    state: YearMonthPickerState = rememberYearMonthPickerState(),
    onSelectedYearMonthChange: (YearMonth) -> Unit = {},
    enabled: Boolean = true,
    items: YearMonthPickerItems = PickerDefaults.yearMonthPickerItems(),
    constraints: YearMonthPickerConstraints = YearMonthPickerConstraints(),
    format: YearMonthPickerFormat = PickerDefaults.yearMonthPickerFormat(),
    style: PickerStyle = PickerDefaults.style(),
    selectionIndicator: PickerSelectionIndicator = PickerDefaults.selectionIndicator(style),
    layout: YearMonthPickerLayout = PickerDefaults.yearMonthPickerLayout(),
    spacingBetweenPickers: Dp = PickerDefaults.spacingBetweenPickers,
    semantics: YearMonthPickerSemantics = PickerDefaults.yearMonthPickerSemantics(),
) {
    val yearSize = rememberPickerItemSize(items.years, format.year, style)
    val monthSize = rememberPickerItemSize(PickerMonths, format.month, style)
    val itemHeight = maxPickerItemHeight(yearSize.height, monthSize.height)
    val currentOnSelectedYearMonthChange by rememberUpdatedState(onSelectedYearMonthChange)
    // nearestYear keeps a listed year, else takes the closest one. For years 2000 and 2010, 2004
    // becomes 2000; in a tie such as 2005, minBy keeps the first listed, 2000. Constraints are
    // applied after this snapping, so the bounds decide the final value.
    val select = { year: Int, month: Int ->
        val yearMonth = items.coerceYearMonth(year, month)
            .coerceIn(constraints.minYearMonth, constraints.maxYearMonth)
        if (yearMonth != state.selectedYearMonth) {
            state.selectedYearMonth = yearMonth
            currentOnSelectedYearMonthChange(yearMonth)
        }
    }
    PickerRow(modifier, itemHeight, selectionIndicator, enabled, spacingBetweenPickers) {
        layout.columnOrder.forEach { column ->
            key(column) {
                when (column) {
                    // The lambda reads state.selectedMonth when it runs, not when it was built, so
                    // it pairs the year with the month as currently stored.
                    YearMonthPickerColumn.YEAR -> PickerColumn(
                        items.years, state.selectedYear, { select(it, state.selectedMonth) },
                        itemHeight, yearSize.width, pickerColumnModifier(pickerModifier, layout.yearWeight), enabled,
                        format.year, style, semantics.year,
                    )
                    YearMonthPickerColumn.MONTH -> PickerColumn(
                        PickerMonths, state.selectedMonth, { select(state.selectedYear, it) },
                        itemHeight, monthSize.width, pickerColumnModifier(pickerModifier, layout.monthWeight), enabled,
                        format.month, style, semantics.month,
                    )
                }
            }
        }
    }
}
