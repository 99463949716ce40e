/*
 * Each collect call collects upstream once. It wraps the given collector in a MapNotNullCollector,
 * which turns indexes into centered items, and nothing runs until collect is called.
 */
package com.britevia.picker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each first-visible index to the centered item and drops indexes without an item.
 */
internal class MapNotNullFlow<T : Any>(
    private val upstream: Flow<Pair<Int, Boolean>>,
    private val visibleItemsMiddle: Int,
    private val adjustedItems: List<T>,
    private val isInfinity: Boolean,
) : Flow<Pair<T, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<T, Boolean>>) {
        // Downstream emits run inside upstream collection, so a slow collector suspends upstream.
        upstream.collect(
            MapNotNullCollector(
                downstream = collector,
                visibleItemsMiddle = visibleItemsMiddle,
                adjustedItems = adjustedItems,
                isInfinity = isInfinity,
            )
        )
    }
}
