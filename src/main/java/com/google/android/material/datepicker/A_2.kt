package com.google.android.material.datepicker

import android.icu.text.DateFormat
import java.util.Locale

// Material's UtcDates under the short name the files use.
object A_2 {
    // Material's UTC date format for the skeleton in the locale.
    @JvmStatic
    fun b(skeleton: String, locale: Locale): DateFormat = when (skeleton) {
        DateFormat.YEAR_ABBR_MONTH_DAY -> UtcDates.getYearAbbrMonthDayFormat(locale)
        DateFormat.ABBR_MONTH_DAY -> UtcDates.getAbbrMonthDayFormat(locale)
        DateFormat.ABBR_MONTH_WEEKDAY_DAY -> UtcDates.getAbbrMonthWeekdayDayFormat(locale)
        DateFormat.YEAR_ABBR_MONTH_WEEKDAY_DAY -> UtcDates.getYearAbbrMonthWeekdayDayFormat(locale)
        else -> throw IllegalArgumentException("No UTC format for $skeleton")
    }
}
