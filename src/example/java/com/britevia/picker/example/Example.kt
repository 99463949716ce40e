/*
 * A desktop window shows five pickers in three columns: a looping word picker, a date picker, a
 * date-range picker, a time picker limited to 08:00 to 20:00 and a year-month picker limited to
 * 2000-1 to 2030-12. Each callback writes a remembered string, and the Text under that picker
 * shows it, starting from "-" before the first report. Only the word picker is controlled: word is
 * both its selected item and what its callback sets, so the wheel follows that state. The other
 * pickers get no state argument and use their parameter defaults.
 */
package com.britevia.picker.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.britevia.picker.Picker
import com.britevia.picker.TimePicker
import com.britevia.picker.TimePickerConstraints
import com.britevia.picker.YearMonthPicker
import com.britevia.picker.YearMonthPickerConstraints
import com.britevia.picker.date.DatePicker
import com.britevia.picker.date.DateRangePicker
import com.britevia.picker.date.YearMonth
import kotlinx.datetime.LocalTime

// Example window: each picker with the last value its callback reported.
fun main() = application {
    // Closing the window calls exitApplication, which ends the whole program.
    Window(::exitApplication, rememberWindowState(size = DpSize(1150.dp, 720.dp)), title = "Picker example") {
        MaterialTheme {
            Surface(Modifier.fillMaxSize()) {
                Row(Modifier.padding(16.dp), Arrangement.spacedBy(24.dp)) {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The initial value must be one of the listed words, because an item
                        // missing from the list gives no start index, so the wheel would sit at
                        // row 0 and never scroll to it.
                        var word by remember { mutableStateOf("alpha") }
                        // With isInfinity the list has Int.MAX_VALUE rows and starts near the
                        // middle: for 6 items and 5 visible rows the first visible index is
                        // 1073741818, and the centre row, 1073741820, is a multiple of 6, so it
                        // shows "alpha".
                        Picker(listOf("alpha", "bravo", "charlie", "delta", "echo", "foxtrot"), word, { word = it }, isInfinity = true)
                        Text("Picker: $word")
                        var date by remember { mutableStateOf("-") }
                        // The date picker reports only settled changes, so this stays "-" until a
                        // column stops on a new date.
                        DatePicker(onSelectedDateChange = { date = it.toString() })
                        Text("DatePicker: $date")
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        var range by remember { mutableStateOf("-") }
                        // The range is shown as its start and end joined by "to".
                        DateRangePicker(onSelectedDateRangeChange = { range = "${it.start} to ${it.end}" })
                        Text("DateRangePicker: $range")
                    }
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        var time by remember { mutableStateOf("-") }
                        // A settle outside 08:00 to 20:00 is clamped to the nearest bound before
                        // it is reported, so this label never shows an earlier or later time.
                        TimePicker(
                            onSelectedTimeChange = { time = it.toString() },
                            constraints = TimePickerConstraints(LocalTime(8, 0), LocalTime(20, 0)),
                        )
                        Text("TimePicker (08:00 to 20:00): $time")
                        var yearMonth by remember { mutableStateOf("-") }
                        // Year-months are clamped the same way, to 2000-1 through 2030-12.
                        YearMonthPicker(
                            onSelectedYearMonthChange = { yearMonth = "${it.year}-${it.month}" },
                            constraints = YearMonthPickerConstraints(YearMonth(2000, 1), YearMonth(2030, 12)),
                        )
                        Text("YearMonthPicker (2000-1 to 2030-12): $yearMonth")
                    }
                }
            }
        }
    }
}
