package com.britevia.picker

import kotlinx.datetime.LocalTime

/**
 * Inclusive lower and upper bounds for [TimePicker] values.
 *
 * When only one side is present, the other side is unbounded. If both are
 * present, [minTime] must be on or before [maxTime].
 *
 * @property minTime earliest selectable time.
 * @property maxTime latest selectable time.
 */
public data class TimePickerConstraints(
    val minTime: LocalTime? = null,
    val maxTime: LocalTime? = null
) {
    init {
        // Either side may be null, so order is checked only when both exist; equal bounds pass and
        // allow exactly one time.
        require(minTime == null || maxTime == null || minTime <= maxTime) {
            "TimePicker minTime must be on or before maxTime. " +
                "minTime=$minTime, maxTime=$maxTime. " +
                "If app input can arrive in either order, sort it before creating TimePickerConstraints."
        }
    }

    /** Returns whether [time] falls within the inclusive constraint range. */
    public fun contains(time: LocalTime): Boolean {
        // A null bound skips that side's check, and both ends are inclusive.
        return (minTime == null || time >= minTime) &&
            (maxTime == null || time <= maxTime)
    }
}
