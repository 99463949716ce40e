package com.britevia.picker

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Immutable color contract for the picker. Every token can be overridden independently. */
@Immutable
public data class PickerColors(
  val dividerColor: Color,
  val selectedItemBackgroundColor: Color,
  val textColor: Color,
  val selectedTextColor: Color,
  val disabledDividerColor: Color = dividerColor.copy(alpha = dividerColor.alpha * DISABLED_CONTAINER_ALPHA),
  val disabledSelectedItemBackgroundColor: Color =
    selectedItemBackgroundColor.copy(
      alpha = selectedItemBackgroundColor.alpha * DISABLED_CONTAINER_ALPHA,
    ),
  val disabledTextColor: Color =
    textColor.copy(alpha = textColor.alpha * DISABLED_CONTENT_ALPHA),
  val disabledSelectedTextColor: Color =
    selectedTextColor.copy(alpha = selectedTextColor.alpha * DISABLED_CONTENT_ALPHA),
)
