/*
 * Draws one picker row as a lazy-list item, blending its color and font size between the selected
 * and normal styles by how far the row sits from the center slot. One derived fraction, read from
 * the list's layout info, feeds both the default Text and the PickerItemScope handed to custom
 * content. Semantics expose role, selection and a row index, and clicking an off-center row
 * launches a scroll in the given scope to center it. A null item leaves an empty, non-clickable
 * slot of the same height.
 */
package com.britevia.picker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Renders a single row of the picker list for the given lazy list index.
@Composable
internal fun LazyItemScope.PickerItemContent(
    index: Int,
    selectedItem: Any?,
    listState: LazyListState,
    itemHeightPx: Float,
    visibleItemsMiddle: Int,
    format: PickerItemFormat<Any>,
    selectedTextColor: Color,
    textColor: Color,
    selectedTextStyle: TextStyle,
    textStyle: TextStyle,
    isInfinity: Boolean,
    items: List<Any?>,
    itemHeight: Dp,
    normalizedPickerLabel: String,
    enabled: Boolean,
    sharedInteractionSource: MutableInteractionSource,
    scope: CoroutineScope,
    listScrollCount: Int,
    itemPadding: PaddingValues,
    adjustedItems: List<Any?>,
    content: (@Composable PickerItemScope<Any>.() -> Unit)?,
) {
    // Looked up in adjustedItems rather than items; a null result keeps the row blank, without
    // semantics or clicks.
    val item = adjustedItems.getItem(index, isInfinity)
    val isSelected = item == selectedItem

    // The fraction is 0 when the row sits exactly on the middle slot and reaches 1 one item height
    // away. For example, with itemHeightPx 40 and visibleItemsMiddle 2, the middle offset is 80,
    // and a row at offset 100 gives (100 - 80) / 40 = 0.5. derivedStateOf re-reads layout info on
    // each scroll but only recomposes this row when the fraction changes.
    val fraction by remember(listState, index, itemHeightPx, visibleItemsMiddle) {
        derivedStateOf {
            val middleOffset = itemHeightPx * visibleItemsMiddle
            // Matching by key equal to index assumes the lazy list keys its items by their index.
            val currentItemOffset = listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.key == index }
                ?.offset
            if (currentItemOffset != null) {
                // Guards the division below against a zero or negative height.
                if (itemHeightPx <= 0f) {
                    fallbackDistanceFractionFor(listState, visibleItemsMiddle, index)
                } else {
                    ((currentItemOffset - middleOffset) / itemHeightPx)
                        .coerceIn(-1f, 1f)
                        .absoluteValue
                }
            } else {
                // A row that is not among the visible items has no offset, so its distance comes
                // from the fallback.
                fallbackDistanceFractionFor(listState, visibleItemsMiddle, index)
            }
        }
    }

    // The content description falls back to the display text when the format gives no describer.
    val itemText = item?.let(format.itemText::invoke).orEmpty()
    val itemDescription = item?.let { bound ->
        format.itemContentDescription?.invoke(bound) ?: itemText
    }.orEmpty()

    // Fraction 0 gives the selected color and 1 gives the normal color, with font size blended the
    // same way.
    val itemContentColor = lerp(selectedTextColor, textColor, fraction)
    val itemTextStyle = textStyle.copy(
        color = itemContentColor,
        fontSize = lerp(selectedTextStyle.fontSize, textStyle.fontSize, fraction),
    )

    // In infinite mode, the index wraps over the real items: index 5 with 3 items gives 2.
    // Otherwise the leading slots before the middle are skipped: index 3 with visibleItemsMiddle 2
    // gives 1, clamped at 0.
    val itemIndex = if (isInfinity) {
        index % items.size
    } else {
        (index - visibleItemsMiddle).coerceAtLeast(0)
    }
    // Kept in remember so the semantics block only changes when one of its inputs does.
    val itemSemantics: SemanticsPropertyReceiver.() -> Unit = remember(
        item,
        normalizedPickerLabel,
        itemDescription,
        isSelected,
        itemIndex,
    ) {
        {
            if (item != null) {
                role = Role.Button
                contentDescription =
                    pickerSemanticsDescription(normalizedPickerLabel, itemDescription)
                selected = isSelected
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = itemIndex,
                    rowSpan = 1,
                    columnIndex = 0,
                    columnSpan = 1,
                )
            }
        }
    }

    // The centered row is firstVisibleItemIndex plus visibleItemsMiddle: with the first visible
    // item at 10 and a middle of 2, tapping row 12 does nothing, and any other row scrolls into
    // the center.
    val onClick = remember(listState, visibleItemsMiddle, index, scope, listScrollCount) {
        {
            val stableCenter = listState.firstVisibleItemIndex + visibleItemsMiddle
            if (index != stableCenter) {
                scope.launch {
                    scrollToItemCentered(index, visibleItemsMiddle, listScrollCount, listState)
                }
            }
        }
    }

    // The shared interaction source with a null indication shows no ripple on the tapped row.
    Box(
        modifier = Modifier
            .height(itemHeight)
            .fillMaxWidth()
            .semantics(properties = itemSemantics)
            .clickable(
                interactionSource = sharedInteractionSource,
                indication = null,
                enabled = enabled && item != null,
                onClickLabel = null,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(itemPadding),
        contentAlignment = Alignment.Center,
    ) {
        if (item != null) {
            // Custom content receives the same interpolated style and color as the default text.
            if (content != null) {
                val itemScope = PickerItemScope(
                    item = item,
                    text = itemText,
                    isSelected = isSelected,
                    isEnabled = enabled,
                    distanceFraction = fraction,
                    textStyle = itemTextStyle,
                    contentColor = itemContentColor,
                )
                itemScope.content()
            } else {
                Text(
                    text = itemText,
                    style = itemTextStyle,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
