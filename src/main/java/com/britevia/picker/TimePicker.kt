/*
 * Shows a 12-hour clock as period, hour and minute wheels, and converts between those values and
 * the 24-hour LocalTime held in TimePickerState. Each composition splits state.selectedTime into a
 * period and a 1 to 12 hour for the columns. When a column settles, select combines its new value
 * with the other two values captured in that composition, clamps the result to constraints, and
 * writes state only when the time changed. The wheels then follow the new state when they next
 * compose.
 */
package com.britevia.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.britevia.picker.util.TimePeriod
import kotlinx.datetime.LocalTime

private val PERIODS: List<TimePeriod> = TimePeriod.entries
private val HOURS: List<Int> = (1..12).toList()
private val MINUTES: List<Int> = (0..59).toList()

/**
 * Period, hour (1 to 12) and minute wheels of a 12-hour clock. A settled column updates [state],
 * brought back into [constraints] when it leaves them, and [onSelectedTimeChange] reports the new
 * time.
 */
@Composable
public fun TimePicker(
    modifier: Modifier = Modifier,
    pickerModifier: Modifier = Modifier,
    state: TimePickerState = rememberTimePickerState(),
    onSelectedTimeChange: (LocalTime) -> Unit = {},
    enabled: Boolean = true,
    constraints: TimePickerConstraints = TimePickerConstraints(),
    format: TimePickerFormat = PickerDefaults.timePickerFormat(),
    style: PickerStyle = PickerDefaults.style(),
    selectionIndicator: PickerSelectionIndicator = PickerDefaults.selectionIndicator(style),
    layout: TimePickerLayout = TimePickerLayout(),
    spacingBetweenPickers: Dp = PickerDefaults.spacingBetweenPickers,
    semantics: TimePickerSemantics = PickerDefaults.timePickerSemantics(),
) {
    val periodSize = rememberPickerItemSize(PERIODS, format.period, style)
    val hourSize = rememberPickerItemSize(HOURS, format.hour, style)
    val minuteSize = rememberPickerItemSize(MINUTES, format.minute, style)
    // All three columns share the tallest row height, so their rows line up under the single
    // selection band.
    val itemHeight = maxPickerItemHeight(periodSize.height, hourSize.height, minuteSize.height)
    val time = state.selectedTime
    val period = if (time.hour < 12) TimePeriod.AM else TimePeriod.PM
    // 0 and 12 o'clock show as 12.
    val hour = (time.hour % 12).takeIf { it != 0 } ?: 12
    val currentOnSelectedTimeChange by rememberUpdatedState(onSelectedTimeChange)
    // For example, PM, 12 and 15 give 12 % 12 + 12 = 12:15, and AM, 12 gives 00:15. With an 08:00
    // minimum, AM 7 becomes 07:00 and is clamped up to 08:00. If clamping lands on the current
    // time, nothing is written, and the wheel scrolls back to the stored value when its scroll
    // stops.
    val select = { newPeriod: TimePeriod, newHour: Int, minute: Int ->
        val hourOfDay = newHour % 12 + if (newPeriod == TimePeriod.PM) 12 else 0
        val newTime = LocalTime(hourOfDay, minute).coerceIn(constraints.minTime, constraints.maxTime)
        if (newTime != state.selectedTime) {
            state.selectedTime = newTime
            currentOnSelectedTimeChange(newTime)
        }
    }
    PickerRow(modifier, itemHeight, selectionIndicator, enabled, spacingBetweenPickers) {
        // key(column) ties each column's remembered scroll state to the column rather than to its
        // position, so reordering columnOrder does not swap wheel positions.
        layout.columnOrder.forEach { column ->
            key(column) {
                when (column) {
                    TimePickerColumn.PERIOD -> PickerColumn(
                        PERIODS, period, { select(it, hour, time.minute) },
                        itemHeight, periodSize.width, pickerColumnModifier(pickerModifier, layout.periodWeight), enabled,
                        format.period, style, semantics.period,
                    )
                    TimePickerColumn.HOUR -> PickerColumn(
                        HOURS, hour, { select(period, it, time.minute) },
                        itemHeight, hourSize.width, pickerColumnModifier(pickerModifier, layout.hourWeight), enabled,
                        format.hour, style, semantics.hour,
                    )
                    TimePickerColumn.MINUTE -> PickerColumn(
                        MINUTES, time.minute, { select(period, hour, it) },
                        itemHeight, minuteSize.width, pickerColumnModifier(pickerModifier, layout.minuteWeight), enabled,
                        format.minute, style, semantics.minute,
                    )
                }
            }
        }
    }
}
