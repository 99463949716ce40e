package com.britevia.picker.util

/** Half of a 12-hour clock, listed by the period column of [com.britevia.picker.TimePicker]. */
public enum class TimePeriod {
    AM,
    PM,
}
