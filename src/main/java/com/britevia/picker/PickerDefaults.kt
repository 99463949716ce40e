/*
 * Builds the default styles, formats, layouts and accessibility labels for the picker family, plus
 * the shared validators that picker options call. Formatter values are held in single vals so that
 * the probe lookup can tell a built-in formatter from a caller's own by equality. style() reads
 * the current Material theme, so it must run inside composition.
 */
package com.britevia.picker

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.britevia.picker.util.TimePeriod
import kotlin.math.abs

/**
 * Used as alpha multipliers by PickerColors' derived disabled colors and as fixed alphas in
 * style().
 */
internal const val DISABLED_CONTENT_ALPHA = 0.38f
internal const val DISABLED_CONTAINER_ALPHA = 0.12f
/**
 * Twenty-four entries, 0 through 23 inclusive.
 */
internal val DEFAULT_DURATION_HOUR_ITEMS: List<Int> = (0..23).toList()

/**
 * Kept as a single val so defaultPickerItemHeightProbeText can match it by equality; a formatter
 * that is not equal to this value gets no probe text.
 */
internal val DefaultIntegerItemText: (Int) -> String = Int::toString
internal val DefaultPeriodItemText: (TimePeriod) -> String = { it.name }

/**
 * All ten digits, so a measured height covers every digit an integer column can show.
 */
private const val DEFAULT_INTEGER_ITEM_HEIGHT_PROBE_TEXT = "0123456789"
private const val DEFAULT_PERIOD_ITEM_HEIGHT_PROBE_TEXT = "AMPM"

/** Returns probe text only when a picker is using the package's built-in column formatters. */
internal fun defaultPickerItemHeightProbeText(itemText: Any): String? = when (itemText) {
  // The when branches use ==, so only formatters equal to these vals match; any other formatter
  // yields null.
  DefaultIntegerItemText -> DEFAULT_INTEGER_ITEM_HEIGHT_PROBE_TEXT
  DefaultPeriodItemText -> DEFAULT_PERIOD_ITEM_HEIGHT_PROBE_TEXT
  else -> null
}

internal fun requireFiniteNonNegative(value: Dp, name: String) {
  // abs(x) <= Float.MAX_VALUE fails for both infinities and for NaN (every NaN comparison is
  // false), so Dp.Infinity and Dp.Unspecified are rejected while 0.dp passes.
  require(abs(value.value) <= Float.MAX_VALUE && value.value >= 0f) {
    "$name must be a finite, non-negative Dp, but was $value."
  }
}

internal fun requirePickerWeight(name: String, weight: Float?) {
  // Null means no weight was given; zero, negatives and NaN (since NaN > 0f is false) all fail.
  require(weight == null || weight > 0f) {
    "$name must be positive when provided, but was $weight."
  }
}

internal fun <T> requireColumnOrder(
  name: String,
  columnOrder: List<T>,
  expectedColumns: List<T>,
) {
  // The size check catches duplicates that a set comparison alone would miss: with expected [Y, M,
  // D], the order [M, M, D] fails because its set {M, D} differs, while [D, M, Y] passes.
  require(
    columnOrder.size == expectedColumns.size &&
      columnOrder.toSet() == expectedColumns.toSet(),
  ) {
    "$name must contain each of $expectedColumns exactly once, but was $columnOrder."
  }
}

/**
 * 201 years, 1900 through 2100 inclusive, shared by the date and year-month item defaults.
 */
private val DEFAULT_YEARS: List<Int> = (1900..2100).toList()

/** Defaults of every picker in this library. */
public object PickerDefaults {
  public val spacingBetweenPickers: Dp = 8.dp

  // One instance is reused for every integer column, so each of them matches
  // DefaultIntegerItemText in the probe lookup.
  private val integerFormat = PickerItemFormat(itemText = DefaultIntegerItemText)

  @Composable
  public fun style(): PickerStyle {
    val colorScheme = MaterialTheme.colorScheme
    // Disabled colors are passed explicitly, so PickerColors' alpha-derived defaults are not used
    // here; the disabled selected background gets half the container alpha, 0.06.
    return PickerStyle(
      colors = PickerColors(
        dividerColor = colorScheme.outline,
        selectedItemBackgroundColor = colorScheme.primary.copy(alpha = 0.08f),
        textColor = colorScheme.onSurfaceVariant,
        selectedTextColor = colorScheme.primary,
        disabledDividerColor = colorScheme.onSurface.copy(alpha = DISABLED_CONTAINER_ALPHA),
        disabledSelectedItemBackgroundColor = colorScheme.onSurface.copy(alpha = DISABLED_CONTAINER_ALPHA / 2),
        disabledTextColor = colorScheme.onSurfaceVariant.copy(alpha = DISABLED_CONTENT_ALPHA),
        disabledSelectedTextColor = colorScheme.onSurface.copy(alpha = DISABLED_CONTENT_ALPHA),
      ),
      textStyle = MaterialTheme.typography.bodyLarge,
      selectedTextStyle = MaterialTheme.typography.titleLarge,
    )
  }

  public fun selectionIndicator(style: PickerStyle): PickerSelectionIndicator =
    PickerSelectionIndicator(
      color = style.colors.dividerColor,
      disabledColor = style.colors.disabledDividerColor,
    )

  public fun datePickerItems(): DatePickerItems = DatePickerItems(DEFAULT_YEARS)

  public fun datePickerFormat(): DatePickerFormat =
    DatePickerFormat(year = integerFormat, month = integerFormat, day = integerFormat)

  public fun datePickerLayout(): DatePickerLayout = DatePickerLayout()

  // The prefix is joined with no separator, so dateRangePickerSemantics passes "Start " with a
  // trailing space to get "Start Year".
  public fun datePickerSemantics(labelPrefix: String = ""): DatePickerSemantics = DatePickerSemantics(
    year = PickerSemantics("${labelPrefix}Year"),
    month = PickerSemantics("${labelPrefix}Month"),
    day = PickerSemantics("${labelPrefix}Day"),
  )

  public fun dateRangePickerSemantics(): DateRangePickerSemantics = DateRangePickerSemantics(
    start = datePickerSemantics("Start "),
    end = datePickerSemantics("End "),
  )

  public fun yearMonthPickerItems(): YearMonthPickerItems = YearMonthPickerItems(DEFAULT_YEARS)

  public fun yearMonthPickerFormat(): YearMonthPickerFormat =
    YearMonthPickerFormat(year = integerFormat, month = integerFormat)

  public fun yearMonthPickerLayout(): YearMonthPickerLayout =
    YearMonthPickerLayout(yearWeight = null, monthWeight = null)

  public fun yearMonthPickerSemantics(): YearMonthPickerSemantics = YearMonthPickerSemantics(
    year = PickerSemantics("Year"),
    month = PickerSemantics("Month"),
  )

  public fun timePickerFormat(): TimePickerFormat = TimePickerFormat(
    hour = integerFormat,
    minute = integerFormat,
    period = PickerItemFormat(itemText = DefaultPeriodItemText),
  )

  public fun timePickerSemantics(): TimePickerSemantics = TimePickerSemantics(
    hour = PickerSemantics("Hour"),
    minute = PickerSemantics("Minute"),
    period = PickerSemantics("Period"),
  )
}
