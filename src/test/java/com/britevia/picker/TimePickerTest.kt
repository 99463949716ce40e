/*
 * Checks the 12-hour columns and the constraints of TimePicker through taps found by content
 * description, collecting each time passed to onSelectedTimeChange. It also checks that
 * TimePickerState survives a save and restore through SaveRestoreHost.
 */
package com.britevia.picker

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import kotlinx.datetime.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class TimePickerTest {
    @get:Rule
    val rule = createComposeRule()

    private fun showPicker(initialTime: LocalTime, constraints: TimePickerConstraints = TimePickerConstraints()): MutableList<LocalTime> {
        val reported = mutableListOf<LocalTime>()
        rule.setContent {
            TimePicker(
                state = rememberTimePickerState(initialTime),
                onSelectedTimeChange = { reported += it },
                constraints = constraints,
            )
        }
        return reported
    }

    @Test
    fun twelveAmIsMidnightAndPickingPmGivesNoon() {
        val reported = showPicker(LocalTime(0, 15))
        // 00:15 shows as hour 12, so tapping PM must give 12:15.
        rule.onNodeWithContentDescription("Hour, 12").assertIsSelected()
        rule.onNodeWithContentDescription("Period, PM").performClick()
        rule.waitForIdle()
        assertEquals(listOf(LocalTime(12, 15)), reported)
    }

    @Test
    fun timeOutsideTheConstraintsIsBroughtBack() {
        // Tapping PM would make 21:30, past the 18:00 maximum, so the picker reports 18:00 instead
        // and moves both the hour and minute columns to match.
        val reported = showPicker(LocalTime(9, 30), TimePickerConstraints(maxTime = LocalTime(18, 0)))
        rule.onNodeWithContentDescription("Period, PM").performClick()
        rule.waitForIdle()
        assertEquals(listOf(LocalTime(18, 0)), reported)
        rule.onNodeWithContentDescription("Hour, 6").assertIsSelected()
        rule.onNodeWithContentDescription("Minute, 0").assertIsSelected()
    }

    @Test
    fun savedStateIsRestored() {
        val host = SaveRestoreHost(rule)
        lateinit var state: TimePickerState
        host.setContent { state = rememberTimePickerState(LocalTime(8, 0)) }
        // Set after the first composition; the restore runs the content again, so state then
        // points at the restored instance.
        state.selectedTime = LocalTime(21, 45)
        host.saveAndRestore()
        assertEquals(LocalTime(21, 45), state.selectedTime)
    }
}
