package com.britevia.picker

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The two divider lines drawn above and below the centred row; [disabledColor] when disabled. */
@Immutable
public data class PickerSelectionIndicator(
    val color: Color,
    val disabledColor: Color = color.copy(alpha = color.alpha * DISABLED_CONTAINER_ALPHA),
    val isVisible: Boolean = true,
    val thickness: Dp = 1.dp,
    val shape: Shape = RectangleShape,
    val horizontalInset: Dp = 0.dp,
    val width: PickerDividerWidth = PickerDividerWidth.Fill,
)
