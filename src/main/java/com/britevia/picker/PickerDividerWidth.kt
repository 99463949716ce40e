package com.britevia.picker

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Width specification for the picker's divider lines.
 *
 * Pass the sealed subtypes directly, for example
 * `PickerDividerWidth.Fraction(0.75f)`.
 */
@Immutable
public sealed interface PickerDividerWidth {
  /** The divider spans the component's full measured width. */
  public data object Fill : PickerDividerWidth

  /** The divider spans [fraction] of the component's measured width. */
  @Immutable
  public data class Fraction(val fraction: Float) : PickerDividerWidth {
    init {
      // NaN fails the range comparison and is rejected, while both 0f and 1f are allowed.
      require(fraction in 0f..1f) {
        "PickerDividerWidth.Fraction.fraction must be in 0f..1f, but was $fraction."
      }
    }
  }

  /** The divider requests the fixed [width], which must be finite and non-negative. */
  @Immutable
  public data class Fixed(val width: Dp) : PickerDividerWidth {
    init {
      // Rejects negative, infinite and NaN widths, so Dp.Unspecified cannot be stored.
      requireFiniteNonNegative(width, "PickerDividerWidth.Fixed.width")
    }
  }
}
