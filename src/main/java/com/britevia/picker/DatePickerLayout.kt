/*
 * Describes how a date picker lays out its columns: an optional weight for each of the three and
 * the order they appear in, which defaults to year, month, day.
 */
package com.britevia.picker

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Identifies a physical column in [com.britevia.picker.date.DatePicker]. */
enum class DatePickerColumn {
    YEAR,
    MONTH,
    DAY,
}

/** Column weights and display order of [com.britevia.picker.date.DatePicker]. */
@Immutable
public data class DatePickerLayout(
    val yearWeight: Float? = null,
    val monthWeight: Float? = null,
    val dayWeight: Float? = null,
    val columnOrder: ImmutableList<DatePickerColumn> = persistentListOf(
        DatePickerColumn.YEAR,
        DatePickerColumn.MONTH,
        DatePickerColumn.DAY,
    ),
) {
    /**
     * These checks run in the constructor, so a copy() with new values is checked again.
     */
    init {
        requirePickerWeight("yearWeight", yearWeight)
        requirePickerWeight("monthWeight", monthWeight)
        requirePickerWeight("dayWeight", dayWeight)
        requireColumnOrder("DatePickerLayout.columnOrder", columnOrder, DatePickerColumn.entries)
    }
}
