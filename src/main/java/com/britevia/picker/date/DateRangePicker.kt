/*
 * Shows two date pickers stacked in a column, one driven by the range state's start picker state
 * and one by its end picker state, each under an optional label. A pick in either picker goes
 * through updateSelectedDateRange, which runs selectStartDate or selectEndDate on the state and
 * then compares the state's resulting selectedDateRange with the last range this composable
 * recorded. The caller's callback fires only when that comparison finds a difference. Both pickers
 * share the recorded range, which is also refreshed after each successful composition.
 */
package com.britevia.picker.date

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.britevia.picker.DatePickerFormat
import com.britevia.picker.DatePickerItems
import com.britevia.picker.DatePickerLayout
import com.britevia.picker.DateRangePickerSemantics
import com.britevia.picker.PickerDefaults
import com.britevia.picker.PickerSelectionIndicator
import com.britevia.picker.PickerStyle
import kotlinx.datetime.LocalDate

@Composable
fun DateRangePicker(
    modifier: Modifier = Modifier,
    pickerModifier: Modifier = Modifier,
    state: DateRangePickerState = rememberDateRangePickerState(),
    onSelectedDateRangeChange: (DateRange) -> Unit = { _: DateRange -> },
    enabled: Boolean = true,
    items: DatePickerItems = PickerDefaults.datePickerItems(),
    format: DatePickerFormat = PickerDefaults.datePickerFormat(),
    style: PickerStyle = PickerDefaults.style(),
    selectionIndicator: PickerSelectionIndicator = PickerDefaults.selectionIndicator(style),
    layout: DatePickerLayout = PickerDefaults.datePickerLayout(),
    spacingBetweenPickers: Dp = PickerDefaults.spacingBetweenPickers,
    spacingBetweenDatePickers: Dp = 16.dp,
    startLabel: @Composable (() -> Unit)? = { DateRangePickerLabel(text = "Start") },
    endLabel: @Composable (() -> Unit)? = { DateRangePickerLabel(text = "End") },
    semantics: DateRangePickerSemantics = PickerDefaults.dateRangePickerSemantics(),
) {
    // The remembered value is keyed on state, so passing a different state object resets it to
    // that object's current range instead of comparing against a range from the old object.
    var lastObservedRange by remember(state) { mutableStateOf(state.selectedDateRange) }
    // SideEffect runs after every successful composition, so range changes made to the state
    // outside these pickers are recorded here and are not later reported as if a pick had caused
    // them.
    SideEffect { lastObservedRange = state.selectedDateRange }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacingBetweenDatePickers),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The constant keys give each section its own stable identity within the column.
        key("start-date-picker") {
            DateRangePickerSection(label = startLabel) {
                DatePicker(
                    pickerModifier = pickerModifier,
                    state = state.startDatePickerState,
                    onSelectedDateChange = { date: LocalDate ->
                        updateSelectedDateRange(
                            state = state,
                            onSelectedDateRangeChange = onSelectedDateRangeChange,
                            lastObservedRange = { lastObservedRange },
                            setLastObservedRange = { range: DateRange -> lastObservedRange = range },
                        ) {
                            state.selectStartDate(date, items)
                        }
                    },
                    enabled = enabled,
                    items = items,
                    format = format,
                    style = style,
                    selectionIndicator = selectionIndicator,
                    layout = layout,
                    spacingBetweenPickers = spacingBetweenPickers,
                    semantics = semantics.start,
                )
            }
        }
        key("end-date-picker") {
            DateRangePickerSection(label = endLabel) {
                DatePicker(
                    pickerModifier = pickerModifier,
                    state = state.endDatePickerState,
                    onSelectedDateChange = { date: LocalDate ->
                        updateSelectedDateRange(
                            state = state,
                            onSelectedDateRangeChange = onSelectedDateRangeChange,
                            lastObservedRange = { lastObservedRange },
                            setLastObservedRange = { range: DateRange -> lastObservedRange = range },
                        ) {
                            state.selectEndDate(date, items)
                        }
                    },
                    enabled = enabled,
                    items = items,
                    format = format,
                    style = style,
                    selectionIndicator = selectionIndicator,
                    layout = layout,
                    spacingBetweenPickers = spacingBetweenPickers,
                    semantics = semantics.end,
                )
            }
        }
    }
}

/**
 * Stacks an optional label above its content with 8 dp between them.
 */
@Composable
private fun DateRangePickerSection(
    label: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null label emits nothing, so the content is the only child and spacedBy adds no gap.
        label?.invoke()
        content()
    }
}

@Composable
private fun DateRangePickerLabel(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

// Applies the update and notifies only when the selected range actually changed.
private fun updateSelectedDateRange(
    state: DateRangePickerState,
    onSelectedDateRangeChange: (DateRange) -> Unit,
    lastObservedRange: () -> DateRange?,
    setLastObservedRange: (DateRange) -> Unit,
    update: () -> Unit,
) {
    update()
    val nextRange = state.selectedDateRange
    if (nextRange != lastObservedRange()) {
        // The range is stored before the callback runs, so a callback that causes another pick
        // compares against the new range and does not report the same range twice.
        setLastObservedRange(nextRange)
        onSelectedDateRangeChange(nextRange)
    }
}
