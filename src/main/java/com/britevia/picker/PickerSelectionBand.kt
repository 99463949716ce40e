/*
 * Draws a picker's content with a horizontal selection band over its vertical middle. One Layout
 * takes two slots: the content is measured first, and its largest width and height set the layout
 * size and the band's width. The band is measured at exactly one item height and holds a top and a
 * bottom line styled by the indicator.
 */
package com.britevia.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

@Composable
internal fun PickerSelectionBand(
    indicator: PickerSelectionIndicator,
    itemHeight: Dp,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Keyed on itemHeight because the policy captures it, so a new height rebuilds the policy.
    val measurePolicy = remember(itemHeight) {
        MultiContentMeasurePolicy { measurables, constraints ->
            // measurables[0] is the picker content, measurables[1] the selection band lines
            val contentPlaceables = measurables[0].map { it.measure(constraints) }
            // With no content children both sizes fall back to 0, so the band is measured zero
            // wide.
            val layoutWidth = contentPlaceables.maxOfOrNull { it.width } ?: 0
            val layoutHeight = contentPlaceables.maxOfOrNull { it.height } ?: 0
            val bandHeight = itemHeight.roundToPx()
            val bandPlaceables = measurables[1].map {
                // Fixed constraints force the band to the content's width and one item's height in
                // pixels.
                it.measure(Constraints.fixed(layoutWidth, bandHeight))
            }

            layout(layoutWidth, layoutHeight) {
                // The band is centered vertically over the content
                val bandY = (layoutHeight - bandHeight) / 2
                contentPlaceables.forEach { it.placeRelative(0, 0) }
                // Example: 300 px of content and a 60 px band give bandY 120, so the band spans
                // 120 to 180; a band taller than the content gets a negative offset.
                bandPlaceables.forEach { it.placeRelative(0, bandY) }
            }
        }
    }

    Layout(
        contents = listOf(content, { SelectionBandLines(indicator, enabled) }),
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * On equal heights the first argument is returned.
 */
internal fun maxPickerItemHeight(first: Dp, second: Dp): Dp = if (first >= second) first else second

internal fun maxPickerItemHeight(first: Dp, second: Dp, third: Dp): Dp =
    maxPickerItemHeight(maxPickerItemHeight(first, second), third)

@Composable
private fun SelectionBandLines(
    indicator: PickerSelectionIndicator,
    enabled: Boolean,
) {
    // Emitting nothing leaves the band slot empty, so the policy measures and places no band.
    if (!indicator.isVisible) return

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = indicator.horizontalInset),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
    ) {
        // Both lines share this chain, so they match in width, thickness, color and shape.
        val lineModifier = Modifier
            .dividerWidth(indicator.width)
            .height(indicator.thickness)
            .background(indicator.lineColor(enabled), indicator.shape)

        Box(modifier = lineModifier.align(Alignment.TopCenter))
        Box(modifier = lineModifier.align(Alignment.BottomCenter))
    }
}

// Fill spans the band, Fraction a share of it, Fixed its own width.
internal fun Modifier.dividerWidth(width: PickerDividerWidth): Modifier = when (width) {
    PickerDividerWidth.Fill -> fillMaxWidth()
    is PickerDividerWidth.Fraction -> fillMaxWidth(width.fraction)
    is PickerDividerWidth.Fixed -> width(width.width)
}

internal fun PickerSelectionIndicator.lineColor(
    enabled: Boolean,
): Color = if (enabled) color else disabledColor
