package com.britevia.picker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Slot scope exposing an item's resolved display context. */
public class PickerItemScope<T : Any> internal constructor(
  public val item: T,
  public val text: String,
  public val isSelected: Boolean,
  public val isEnabled: Boolean,
  public val distanceFraction: Float,
  public val textStyle: TextStyle,
  public val contentColor: Color,
)
