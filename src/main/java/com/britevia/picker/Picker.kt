package com.britevia.picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * A wheel of [items] with [selectedItem] in the centre row.
 *
 * While scrolling, [onSelectedItemChange] reports each item that reaches the centre; when a scroll
 * that moved it stops, [onSelectionSettled] reports the centred item once. Tapping a row scrolls it
 * to the centre. The wheel follows [selectedItem]: when it changes, or a scroll stops on another
 * item, the wheel scrolls to it. [isInfinity] makes the list loop.
 */
@Composable
public fun <T : Any> Picker(
    items: List<T>,
    selectedItem: T,
    onSelectedItemChange: (T) -> Unit,
    modifier: Modifier = Modifier,
    onSelectionSettled: (T) -> Unit = {},
    enabled: Boolean = true,
    isInfinity: Boolean = false,
    format: PickerItemFormat<T> = PickerItemFormat(),
    style: PickerStyle = PickerDefaults.style(),
    selectionIndicator: PickerSelectionIndicator = PickerDefaults.selectionIndicator(style),
    semantics: PickerSemantics = PickerSemantics(),
    content: (@Composable PickerItemScope<T>.() -> Unit)? = null,
) {
    val itemSize = rememberPickerItemSize(items, format, style)
    PickerSelectionBand(selectionIndicator, itemSize.height, enabled, modifier) {
        PickerColumn(
            items, selectedItem, onSelectionSettled, itemSize.height, itemSize.width, Modifier, enabled,
            format, style, semantics, onSelectedItemChange, isInfinity, content,
        )
    }
}

// The columns of a multi-column picker, side by side under one selection band.
@Composable
internal fun PickerRow(
    modifier: Modifier,
    itemHeight: Dp,
    selectionIndicator: PickerSelectionIndicator,
    enabled: Boolean,
    spacingBetweenPickers: Dp,
    content: @Composable RowScope.() -> Unit,
) {
    PickerSelectionBand(selectionIndicator, itemHeight, enabled, modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacingBetweenPickers, Alignment.CenterHorizontally),
            content = content,
        )
    }
}

// One wheel without its band; rows are keyed by their list index, as PickerItemContent needs.
// itemWidth is the column's own rememberPickerItemSize width, itemHeight the tallest column's.
@Composable
internal fun <T : Any> PickerColumn(
    items: List<T>,
    selectedItem: T,
    onSelectionSettled: (T) -> Unit,
    itemHeight: Dp,
    itemWidth: Dp,
    modifier: Modifier,
    enabled: Boolean,
    format: PickerItemFormat<T>,
    style: PickerStyle,
    semantics: PickerSemantics,
    onSelectedItemChange: (T) -> Unit = {},
    isInfinity: Boolean = false,
    content: (@Composable PickerItemScope<T>.() -> Unit)? = null,
) {
    val visibleItemsMiddle = style.visibleItemsCount / 2
    // Finite lists get visibleItemsMiddle empty rows at each end, so the first and last items
    // can reach the centre; looping lists wrap instead.
    val adjustedItems: List<T?> = remember(items, isInfinity, visibleItemsMiddle) {
        if (isInfinity) items else List(visibleItemsMiddle) { null } + items + List(visibleItemsMiddle) { null }
    }
    val listScrollCount = if (isInfinity) Int.MAX_VALUE else adjustedItems.size
    val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
    val listState = rememberLazyListState(
        firstIndexFor(items, selectedItem, isInfinity, visibleItemsMiddle, currentFirst = null) ?: 0,
    )

    val centeredItemChangedDuringScroll = remember { mutableStateOf(false) }
    val currentSelectedItem = rememberUpdatedState(selectedItem)
    val currentOnCenteredItemChange = rememberUpdatedState(onSelectedItemChange)
    val currentOnSelectionSettled = rememberUpdatedState(onSelectionSettled)
    LaunchedEffect(listState, adjustedItems, isInfinity, visibleItemsMiddle, enabled, itemHeightPx) {
        @Suppress("UNCHECKED_CAST")
        MapNotNullFlow(
            upstream = snapshotFlow {
                centeredFirstIndex(listState, itemHeightPx) to listState.isScrollInProgress
            },
            visibleItemsMiddle = visibleItemsMiddle,
            // The padding rows are null at run time, and the collector drops them.
            adjustedItems = adjustedItems as List<T>,
            isInfinity = isInfinity,
        ).collect(
            CenteredItemCollector(
                enabled = enabled,
                centeredItemChangedDuringScroll = centeredItemChangedDuringScroll,
                currentSelectedItem = currentSelectedItem,
                currentOnCenteredItemChange = currentOnCenteredItemChange,
                currentOnSelectionSettled = currentOnSelectionSettled,
            ),
        )
    }

    val isScrollInProgress = listState.isScrollInProgress
    LaunchedEffect(selectedItem, adjustedItems, isScrollInProgress) {
        if (isScrollInProgress) return@LaunchedEffect
        // One frame lets a settle callback update selectedItem before the wheel is compared with it.
        withFrameNanos { }
        val target = firstIndexFor(
            items, selectedItem, isInfinity, visibleItemsMiddle,
            currentFirst = centeredFirstIndex(listState, itemHeightPx),
        )
        if (target != null &&
            (target != listState.firstVisibleItemIndex || listState.firstVisibleItemScrollOffset != 0)
        ) {
            listState.scrollToItem(target)
        }
    }

    val colors = style.colors
    val backgroundColor =
        if (enabled) colors.selectedItemBackgroundColor else colors.disabledSelectedItemBackgroundColor
    val scope = rememberCoroutineScope()
    val sharedInteractionSource = remember { MutableInteractionSource() }
    val normalizedPickerLabel = semantics.normalizedPickerLabel
    @Suppress("UNCHECKED_CAST")
    val anyFormat = format as PickerItemFormat<Any>
    // Rows are typed Any; the scope is handed back to content under its own type.
    val anyContent = remember(content) {
        content?.let { typedContent ->
            @Suppress("UNCHECKED_CAST")
            val rowContent: @Composable PickerItemScope<Any>.() -> Unit = { (this as PickerItemScope<T>).typedContent() }
            rowContent
        }
    }
    LazyColumn(
        modifier = modifier
            .width(itemWidth)
            .height(itemHeight * style.visibleItemsCount)
            .drawBehind {
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(0f, itemHeightPx * visibleItemsMiddle),
                    size = Size(size.width, itemHeightPx),
                )
            },
        state = listState,
        flingBehavior = rememberSnapFlingBehavior(listState),
        userScrollEnabled = enabled,
    ) {
        items(count = listScrollCount, key = { it }) { index ->
            PickerItemContent(
                index = index,
                selectedItem = selectedItem,
                listState = listState,
                itemHeightPx = itemHeightPx,
                visibleItemsMiddle = visibleItemsMiddle,
                format = anyFormat,
                selectedTextColor = if (enabled) colors.selectedTextColor else colors.disabledSelectedTextColor,
                textColor = if (enabled) colors.textColor else colors.disabledTextColor,
                selectedTextStyle = style.selectedTextStyle,
                textStyle = style.textStyle,
                isInfinity = isInfinity,
                items = items,
                itemHeight = itemHeight,
                normalizedPickerLabel = normalizedPickerLabel,
                enabled = enabled,
                sharedInteractionSource = sharedInteractionSource,
                scope = scope,
                listScrollCount = listScrollCount,
                itemPadding = style.itemPadding,
                adjustedItems = adjustedItems,
                content = anyContent,
            )
        }
    }
}

/**
 * Row size: the text measured at the selected font size, plus the item padding. The height of the
 * built-in formatters comes from their probe text, so all such columns match; other formats take
 * their tallest item. The width is that of the widest item.
 */
@Composable
internal fun <T : Any> rememberPickerItemSize(
    items: List<T>,
    format: PickerItemFormat<T>,
    style: PickerStyle,
): DpSize {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    return remember(items, format, style, textMeasurer, density) {
        // The centred row draws textStyle at the selected font size, as PickerItemContent does.
        val textStyle = style.textStyle.copy(fontSize = style.selectedTextStyle.fontSize)
        val sizes = items.map { textMeasurer.measure(format.itemText(it), textStyle, maxLines = 1).size }
        val textHeight = defaultPickerItemHeightProbeText(format.itemText)
            ?.let { textMeasurer.measure(it, textStyle, maxLines = 1).size.height }
            ?: sizes.maxOfOrNull { it.height } ?: 0
        val padding = style.itemPadding
        with(density) {
            DpSize(
                width = (sizes.maxOfOrNull { it.width } ?: 0).toDp() +
                    padding.calculateLeftPadding(LayoutDirection.Ltr) +
                    padding.calculateRightPadding(LayoutDirection.Ltr),
                height = textHeight.toDp() + padding.calculateTopPadding() + padding.calculateBottomPadding(),
            )
        }
    }
}

// Looping lists wrap the index; finite lists give null past either end.
internal fun <T> List<T>.getItem(index: Int, isInfinity: Boolean): T? =
    if (isInfinity) this[index.mod(size)] else getOrNull(index)

// Rows outside the visible layout are fully selected only when they hold the centre slot.
internal fun fallbackDistanceFractionFor(
    listState: LazyListState,
    visibleItemsMiddle: Int,
    index: Int,
): Float = if (index == listState.firstVisibleItemIndex + visibleItemsMiddle) 0f else 1f

// The first visible index, moved on by one once the top row is more than half scrolled away, so
// the centred item changes when the next row crosses the middle.
private fun centeredFirstIndex(listState: LazyListState, itemHeightPx: Float): Int =
    listState.firstVisibleItemIndex + if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0

// The first visible index that centres item, or null when items lacks it. Looping lists move from
// currentFirst within the same lap of items, or start near the middle of the range.
private fun <T> firstIndexFor(
    items: List<T>,
    item: T,
    isInfinity: Boolean,
    visibleItemsMiddle: Int,
    currentFirst: Int?,
): Int? {
    val index = items.indexOf(item).takeIf { it >= 0 } ?: return null
    if (!isInfinity) return index
    val first = currentFirst ?: (Int.MAX_VALUE / 2 / items.size * items.size - visibleItemsMiddle)
    return first + index - (first + visibleItemsMiddle).mod(items.size)
}
