package com.britevia.picker

import androidx.compose.ui.unit.Dp
import com.britevia.picker.util.TimePeriod
import kotlin.math.abs

private const val DISABLED_CONTENT_ALPHA = 0.38f
private const val DISABLED_CONTAINER_ALPHA = 0.12f
internal val DEFAULT_DURATION_HOUR_ITEMS: List<Int> = (0..23).toList()

internal val DefaultIntegerItemText: (Int) -> String = Int::toString
internal val DefaultPeriodItemText: (TimePeriod) -> String = { it.name }

private const val DEFAULT_INTEGER_ITEM_HEIGHT_PROBE_TEXT = "0123456789"
private const val DEFAULT_PERIOD_ITEM_HEIGHT_PROBE_TEXT = "AMPM"

/** Returns probe text only when a picker is using the package's built-in column formatters. */
internal fun defaultPickerItemHeightProbeText(itemText: Any): String? = when (itemText) {
  // Matches these shared instances by equality, so an equivalent but separate lambda gets null.
  DefaultIntegerItemText -> DEFAULT_INTEGER_ITEM_HEIGHT_PROBE_TEXT
  DefaultPeriodItemText -> DEFAULT_PERIOD_ITEM_HEIGHT_PROBE_TEXT
  else -> null
}

internal fun requireFiniteNonNegative(value: Dp, name: String) {
  // The abs check rejects infinities, and NaN fails both comparisons, so Dp.Unspecified is
  // rejected.
  require(abs(value.value) <= Float.MAX_VALUE && value.value >= 0f) {
    "$name must be a finite, non-negative Dp, but was $value."
  }
}

internal fun requirePickerWeight(name: String, weight: Float?) {
  require(weight == null || weight > 0f) {
    "$name must be positive when provided, but was $weight."
  }
}

internal fun <T> requireColumnOrder(
  name: String,
  columnOrder: List<T>,
  expectedColumns: List<T>,
) {
  // Equal size plus equal sets forbids duplicates: [A, A] against [A, B] has size 2 but set {A}.
  require(
    columnOrder.size == expectedColumns.size &&
      columnOrder.toSet() == expectedColumns.toSet(),
  ) {
    "$name must contain each of $expectedColumns exactly once, but was $columnOrder."
  }
}
