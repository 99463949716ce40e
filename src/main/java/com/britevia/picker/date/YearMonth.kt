package com.britevia.picker.date

/** A [month] (1 to 12) of a [year], ordered by year, then month. */
public data class YearMonth(
    val year: Int,
    val month: Int,
) : Comparable<YearMonth> {
    override fun compareTo(other: YearMonth): Int = compareValuesBy(this, other, YearMonth::year, YearMonth::month)
}
