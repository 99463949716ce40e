/*
 * Shifts each first-visible index by visibleItemsMiddle to look up the centered item. It forwards
 * that item with the scrolling flag and skips indexes whose lookup yields null.
 */
package com.britevia.picker

import kotlinx.coroutines.flow.FlowCollector

internal class MapNotNullCollector<T : Any>(
    private val downstream: FlowCollector<Pair<T, Boolean>>,
    private val visibleItemsMiddle: Int,
    private val adjustedItems: List<T>,
    private val isInfinity: Boolean,
) : FlowCollector<Pair<Int, Boolean>> {
    override suspend fun emit(value: Pair<Int, Boolean>) {
        val (index, isScrollInProgress) = value
        // For example, index 4 with a middle of 2 looks up position 6.
        val item = adjustedItems.getItem(index + visibleItemsMiddle, isInfinity)?.let {
            it to isScrollInProgress
        }
        if (item != null) {
            downstream.emit(item)
        }
    }
}
