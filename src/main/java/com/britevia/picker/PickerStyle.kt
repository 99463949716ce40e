package com.britevia.picker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Look of a picker: its [colors], the text styles of the rows and of the centred row, how many
 * rows show at once (odd, so one sits in the middle) and the padding around each row's content.
 */
@Immutable
public data class PickerStyle(
    val colors: PickerColors,
    val textStyle: TextStyle,
    val selectedTextStyle: TextStyle,
    val visibleItemsCount: Int = 5,
    val itemPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
)
