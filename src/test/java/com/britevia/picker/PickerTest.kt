/*
 * Drives the generic Picker over five fixed strings with the Compose test rule, finding rows by
 * content description and checking both what onSelectionSettled collected and which row is marked
 * selected. The tests cover taps in plain and looping lists, a disabled picker, a custom row slot
 * and the pixel width of a fixed divider.
 */
package com.britevia.picker

import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class PickerTest {
    @get:Rule
    val rule = createComposeRule()

    private val fruits = listOf("apple", "banana", "cherry", "date", "elder")

    // Sets up a picker whose selection follows its centred item; returns the settled items.
    private fun showPicker(selected: String, enabled: Boolean = true, isInfinity: Boolean = false): MutableList<String> {
        // Collects every value passed to onSelectionSettled in order, so a test can check both
        // which item settled and that it settled only once.
        val settled = mutableListOf<String>()
        // Held in snapshot state so that onSelectedItemChange feeds the new item back into Picker
        // on the next recomposition.
        var selectedItem by mutableStateOf(selected)
        rule.setContent {
            Picker(
                items = fruits,
                selectedItem = selectedItem,
                onSelectedItemChange = { selectedItem = it },
                onSelectionSettled = { settled += it },
                enabled = enabled,
                isInfinity = isInfinity,
                semantics = PickerSemantics(" Fruit "),
            )
        }
        return settled
    }

    @Test
    fun tapOnRowSettlesOnThatItemOnce() {
        val settled = showPicker("apple")
        // Rows are found as "label, item"; the tests expect the padded " Fruit " label to appear
        // trimmed.
        rule.onNodeWithContentDescription("Fruit, cherry").performClick()
        rule.waitForIdle()
        // Exactly one entry: the tap settles on cherry once, and the starting apple is never
        // reported.
        assertEquals(listOf("cherry"), settled)
        rule.onNodeWithContentDescription("Fruit, cherry").assertIsSelected()
    }

    @Test
    fun loopingPickerWrapsAroundTheEnds() {
        val settled = showPicker("apple", isInfinity = true)
        // In a looping list the last item sits just above the first.
        rule.onNodeWithContentDescription("Fruit, elder").performClick()
        rule.waitForIdle()
        assertEquals(listOf("elder"), settled)
    }

    @Test
    fun disabledPickerTakesNoTapAndReportsNothing() {
        val settled = showPicker("apple", enabled = false)
        rule.onNodeWithContentDescription("Fruit, banana").performClick()
        rule.waitForIdle()
        // A disabled picker ignores the tap, so nothing settles and apple keeps the selection.
        assertEquals(emptyList<String>(), settled)
        rule.onNodeWithContentDescription("Fruit, apple").assertIsSelected()
    }

    @Test
    fun customRowContentGetsTheItemScope() {
        rule.setContent {
            // The row slot runs with the item scope as its receiver, so only the selected banana
            // is drawn in brackets and the other rows show plain text.
            Picker(fruits, "banana", {}, content = { Text(if (isSelected) "[$text]" else text) })
        }
        rule.onNodeWithText("[banana]").assertExists()
        rule.onNodeWithText("apple").assertExists()
    }

    @Test
    fun fixedDividerWidthDrawsLinesOfThatWidth() {
        val indicator = PickerSelectionIndicator(Color.Red, width = PickerDividerWidth.Fixed(30.dp))
        rule.setContent { Picker(fruits, "banana", {}, Modifier.testTag("wheel"), selectionIndicator = indicator) }
        val pixels = rule.onNodeWithTag("wheel").captureToImage().toPixelMap()
        // For each pixel row, counts the pure red pixels and keeps the largest count, which is the
        // length of the widest divider line.
        val widest = (0 until pixels.height).maxOf { y -> (0 until pixels.width).count { pixels[it, y] == Color.Red } }
        // The expected width is 30dp in pixels at the rule's density, for example 60 at density 2.
        assertEquals(with(rule.density) { 30.dp.roundToPx() }, widest)
    }
}
