package com.britevia.picker

import com.britevia.picker.date.YearMonth

/**
 * Optional range constraints for [YearMonthPicker].
 *
 * This does not normalize the input order.
 */
public data class YearMonthPickerConstraints(
    /** Minimum selectable inclusive YearMonth. Null means there is no lower limit. */
    val minYearMonth: YearMonth? = null,
    /** Maximum selectable inclusive YearMonth. Null means there is no upper limit. */
    val maxYearMonth: YearMonth? = null,
) {
    init {
        // Only two non-null bounds are compared. Equal bounds allow exactly one YearMonth.
        // Reversed bounds fail here instead of being swapped, so contains never works on an empty
        // range.
        require(minYearMonth == null || maxYearMonth == null || minYearMonth <= maxYearMonth) {
            "YearMonthPicker minYearMonth must be on or before maxYearMonth. " +
                "minYearMonth=$minYearMonth, maxYearMonth=$maxYearMonth. " +
                "If app input can arrive in either order, sort it before creating YearMonthPickerConstraints."
        }
    }

    /** Returns whether [yearMonth] is between the min/max constraints. */
    operator fun contains(yearMonth: YearMonth): Boolean =
        (minYearMonth == null || yearMonth >= minYearMonth) &&
            (maxYearMonth == null || yearMonth <= maxYearMonth)
}
