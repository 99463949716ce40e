package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Stable formatting callbacks for integer columns and arbitrary items. */
@Immutable
public data class PickerItemFormat<T : Any>(
  val itemText: (T) -> String = { it.toString() },
  val itemContentDescription: ((T) -> String)? = null,
)
