/*
 * Pairs one PickerSemantics value for the year column, one for month.
 */
package com.britevia.picker

import androidx.compose.runtime.Immutable

@Immutable
public data class YearMonthPickerSemantics public constructor(
    public val year: PickerSemantics,
    public val month: PickerSemantics,
)
