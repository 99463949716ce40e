/*
 * Animates the list so that the item at index lands in the middle of the visible window.
 */
package com.britevia.picker

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToItemCentered(
    index: Int,
    visibleItemsMiddle: Int,
    listScrollCount: Int,
    listState: LazyListState
) {
    // For example, index 1 with a middle of 2 gives -1, which is clamped to 0.
    val newIndex = (index - visibleItemsMiddle).coerceIn(0, listScrollCount - 1)
    listState.animateScrollToItem(index = newIndex)
}
