/*
 * Holds optional weights for the period, hour and minute columns, plus the order they are shown
 * in. The weights and the order are checked by validation helpers when an instance is built.
 */
package com.britevia.picker

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Layout settings for physical column weights and display order.
 */
@Immutable
data class TimePickerLayout(
    val periodWeight: Float? = null,
    val hourWeight: Float? = null,
    val minuteWeight: Float? = null,
    val columnOrder: ImmutableList<TimePickerColumn> = persistentListOf(
        TimePickerColumn.PERIOD,
        TimePickerColumn.HOUR,
        TimePickerColumn.MINUTE,
    ),
) {
    init {
        requirePickerWeight("periodWeight", periodWeight)
        requirePickerWeight("hourWeight", hourWeight)
        requirePickerWeight("minuteWeight", minuteWeight)
        // The order is checked against the full list of TimePickerColumn entries.
        requireColumnOrder("TimePickerLayout.columnOrder", columnOrder, TimePickerColumn.entries)
    }
}
