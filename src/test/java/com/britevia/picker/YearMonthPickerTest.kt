/*
 * Covers taps on YearMonthPicker from a May 2024 start, clamping against a maximum, the coercion
 * helpers of YearMonthPickerItems, and save and restore of YearMonthPickerState.
 */
package com.britevia.picker

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.britevia.picker.date.YearMonth
import com.britevia.picker.date.YearMonthPickerState
import com.britevia.picker.date.rememberYearMonthPickerState
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class YearMonthPickerTest {
    @get:Rule
    val rule = createComposeRule()

    private fun showPicker(constraints: YearMonthPickerConstraints): MutableList<YearMonth> {
        val reported = mutableListOf<YearMonth>()
        rule.setContent {
            YearMonthPicker(
                state = rememberYearMonthPickerState(YearMonth(2024, 5)),
                onSelectedYearMonthChange = { reported += it },
                constraints = constraints,
            )
        }
        return reported
    }

    @Test
    fun tapOnMonthReportsTheNewYearMonth() {
        val reported = showPicker(YearMonthPickerConstraints())
        rule.onNodeWithContentDescription("Month, 7").performClick()
        rule.waitForIdle()
        assertEquals(listOf(YearMonth(2024, 7)), reported)
    }

    @Test
    fun selectionOutsideTheConstraintsIsBroughtBack() {
        val reported = showPicker(YearMonthPickerConstraints(maxYearMonth = YearMonth(2024, 6)))
        // 2025 with the held month 5 gives 2025-05, which is after the 2024-06 maximum. The whole
        // value is clamped to 2024-06, so the month also moves from 5 up to 6.
        rule.onNodeWithContentDescription("Year, 2025").performClick()
        rule.waitForIdle()
        assertEquals(listOf(YearMonth(2024, 6)), reported)
        rule.onNodeWithContentDescription("Year, 2024").assertIsSelected()
        rule.onNodeWithContentDescription("Month, 6").assertIsSelected()
    }

    @Test
    fun coercionKeepsValuesInsideTheItems() {
        val items = YearMonthPickerItems((2000..2010).toList())
        // Both fields clamp: year 1999 rises to the first item 2000 and month 0 rises to 1.
        assertEquals(YearMonth(2000, 1), items.coerceYearMonth(YearMonth(1999, 0)))
        // The same happens on the high side through the overload taking year and month separately:
        // 2011 falls to 2010 and 13 to 12.
        assertEquals(YearMonth(2010, 12), items.coerceYearMonth(2011, 13))
        // Year 2012 falls to 2010, which has no 29 February, so the day drops to 28.
        assertEquals(LocalDate(2010, 2, 28), items.coerceDate(LocalDate(2012, 2, 29)))
    }

    @Test
    fun savedStateIsRestored() {
        val host = SaveRestoreHost(rule)
        lateinit var state: YearMonthPickerState
        // Starts at 2005-06 inside items 2000 to 2010; the later value 2009-11 is also inside, so
        // the restore must keep it unchanged.
        host.setContent { state = rememberYearMonthPickerState(YearMonthPickerItems((2000..2010).toList()), 2005, 6) }
        state.selectedYearMonth = YearMonth(2009, 11)
        host.saveAndRestore()
        assertEquals(YearMonth(2009, 11), state.selectedYearMonth)
    }
}
