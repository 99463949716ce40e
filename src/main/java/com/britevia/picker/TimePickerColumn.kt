package com.britevia.picker

/** Identifies a physical column in [TimePicker]. */
enum class TimePickerColumn {
    PERIOD,
    HOUR,
    MINUTE,
}
