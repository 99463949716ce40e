/*
 * Tests DatePicker and DateRangePicker through taps and direct state calls. It covers day clamping
 * when the month changes and keeping a range's start no later than its end. It also checks save
 * and restore into a year range, the leap-year rule of daysInMonth, date coercion and the argument
 * checks of DatePickerLayout.
 */
package com.britevia.picker.date

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.britevia.picker.DatePickerColumn
import com.britevia.picker.DatePickerItems
import com.britevia.picker.DatePickerLayout
import com.britevia.picker.SaveRestoreHost
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test

class DatePickerTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun movingMarch31ToFebruaryGivesTheLastDayOfFebruary() {
        val reported = mutableListOf<LocalDate>()
        rule.setContent {
            DatePicker(
                state = rememberDatePickerState(LocalDate(2024, 3, 31)),
                onSelectedDateChange = { reported += it },
            )
        }
        // March 31 moved to February has no day 31; 2024 is a leap year, so the day drops to 29
        // and that single date is reported.
        rule.onNodeWithContentDescription("Month, 2").performClick()
        rule.waitForIdle()
        assertEquals(listOf(LocalDate(2024, 2, 29)), reported)
        rule.onNodeWithContentDescription("Day, 29").assertIsSelected()
    }

    @Test
    fun startAfterEndMovesTheEndAndReportsOnce() {
        val reported = mutableListOf<DateRange>()
        rule.setContent {
            DateRangePicker(
                state = rememberDateRangePickerState(LocalDate(2024, 1, 10), LocalDate(2024, 1, 11)),
                onSelectedDateRangeChange = { reported += it },
            )
        }
        // Moving the start from 10 to 12 passes the end at 11, so selectStartDate moves the end to
        // 12 too. The callback still fires only once, with the whole range.
        rule.onNodeWithContentDescription("Start Day, 12").performClick()
        rule.waitForIdle()
        assertEquals(listOf(DateRange(LocalDate(2024, 1, 12), LocalDate(2024, 1, 12))), reported)
        rule.onNodeWithContentDescription("End Day, 12").assertIsSelected()
    }

    @Test
    fun endBeforeStartMovesTheStart() {
        val state = DateRangePickerState(LocalDate(2024, 1, 10), LocalDate(2024, 1, 20))
        // Year 2030 clamps to the last item 2024, giving 2024-01-05. That is before the start
        // 2024-01-10, so the start is pulled down to the same day.
        state.selectEndDate(LocalDate(2030, 1, 5), DatePickerItems((2000..2024).toList()))
        assertEquals(DateRange(LocalDate(2024, 1, 5), LocalDate(2024, 1, 5)), state.selectedDateRange)
    }

    @Test
    fun savedStateIsRestoredIntoTheItems() {
        val host = SaveRestoreHost(rule)
        lateinit var state: DatePickerState
        host.setContent {
            state = rememberDatePickerState(DatePickerItems((2000..2010).toList()), LocalDate(2005, 6, 15))
        }
        // 2008 is a leap year inside 2000 to 2010, so 29 February must come back intact.
        state.selectedDate = LocalDate(2008, 2, 29)
        host.saveAndRestore()
        assertEquals(LocalDate(2008, 2, 29), state.selectedDate)
    }

    @Test
    fun daysInMonthFollowsTheLeapYearRule() {
        // 1900 is divisible by 100 but not 400, so February has 28 days. 2000 is divisible by 400
        // and 2024 by 4, so both have 29.
        assertEquals(listOf(28, 29, 29, 28, 30, 31), listOf(
            daysInMonth(1900, 2), daysInMonth(2000, 2), daysInMonth(2024, 2), daysInMonth(2023, 2),
            daysInMonth(2023, 4), daysInMonth(2023, 12),
        ))
    }

    @Test
    fun coerceDateKeepsTheDateInsideTheItems() {
        val items = DatePickerItems((2000..2010).toList())
        // Year 2015 clamps to 2010 and day 30 clamps to February's 28 there.
        assertEquals(LocalDate(2010, 2, 28), items.coerceDate(2015, 2, 30))
        // Only the year is out of range, so 1990 rises to 2000 and the month and day stay.
        assertEquals(LocalDate(2000, 1, 5), items.coerceDate(LocalDate(1990, 1, 5)))
    }

    @Test
    fun layoutRejectsRepeatedColumnsAndNonPositiveWeights() {
        // A column listed twice is rejected, as is a day weight of zero.
        assertThrows(IllegalArgumentException::class.java) {
            DatePickerLayout(columnOrder = persistentListOf(DatePickerColumn.YEAR, DatePickerColumn.YEAR, DatePickerColumn.DAY))
        }
        assertThrows(IllegalArgumentException::class.java) { DatePickerLayout(dayWeight = 0f) }
    }
}
