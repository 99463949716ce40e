package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Semantics configuration for time picker components. */
@Immutable
data class TimePickerSemantics(
    val hour: PickerSemantics,
    val minute: PickerSemantics,
    val period: PickerSemantics,
)
