/*
 * Turns (centered item, scrolling) pairs into two callbacks: a mid-scroll change away from the
 * selected item sets a shared flag and reports the item, and the first idle pair after that clears
 * the flag and reports the settled item.
 */
package com.britevia.picker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class CenteredItemCollector<T : Any>(
    private val enabled: Boolean,
    private val centeredItemChangedDuringScroll: MutableState<Boolean>,
    private val currentSelectedItem: State<T>,
    private val currentOnCenteredItemChange: State<(T) -> Unit>,
    private val currentOnSelectionSettled: State<(T) -> Unit>,
) : FlowCollector<Pair<T, Boolean>> {
    override suspend fun emit(value: Pair<T, Boolean>) {
        val (item, isScrollInProgress) = value
        when {
            // When disabled, the flag is cleared so that no settle callback stays pending.
            !enabled -> centeredItemChangedDuringScroll.value = false
            isScrollInProgress && item != currentSelectedItem.value -> {
                centeredItemChangedDuringScroll.value = true
                currentOnCenteredItemChange.value.invoke(item)
            }

            // An idle pair with the flag unset, such as a repeated value, does nothing.
            !isScrollInProgress && centeredItemChangedDuringScroll.value -> {
                centeredItemChangedDuringScroll.value = false
                currentOnSelectionSettled.value.invoke(item)
            }
        }
    }
}
