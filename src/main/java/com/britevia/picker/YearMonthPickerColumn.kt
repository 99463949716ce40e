package com.britevia.picker

/** Identifies a physical column in [YearMonthPicker]. */
enum class YearMonthPickerColumn {
    /**
     * entries follows declaration order, so YEAR precedes MONTH.
     */
    YEAR,
    MONTH,
}
