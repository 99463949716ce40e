package com.britevia.picker.util

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** Today in the system time zone. */
@OptIn(ExperimentalTime::class)
public fun currentDate(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
