package com.britevia.picker

import androidx.compose.runtime.Immutable

/** Accessibility settings of one picker column; [label] names the column before each item. */
@Immutable
public data class PickerSemantics(
    val label: String? = null,
)

// A missing or blank label leaves the item description alone.
internal val PickerSemantics.normalizedPickerLabel: String
    get() = label?.trim().orEmpty()

internal fun pickerSemanticsDescription(label: String, itemDescription: String): String =
    if (label.isEmpty()) itemDescription else "$label, $itemDescription"
