/*
 * Describes how a year-month picker lays out its columns: an optional weight for each column and
 * the order of the columns, checked by shared validation helpers whenever an instance is created.
 */
package com.britevia.picker

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Immutable
public data class YearMonthPickerLayout public constructor(
    public val yearWeight: Float?,
    public val monthWeight: Float?,
    public val columnOrder: ImmutableList<YearMonthPickerColumn> = persistentListOf(YearMonthPickerColumn.YEAR, YearMonthPickerColumn.MONTH),
) {
    init {
        requirePickerWeight("yearWeight", yearWeight)
        requirePickerWeight("monthWeight", monthWeight)
        // The order is checked against all YearMonthPickerColumn entries.
        requireColumnOrder("YearMonthPickerLayout.columnOrder", columnOrder, YearMonthPickerColumn.entries)
    }
}
