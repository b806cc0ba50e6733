package com.google.android.material.datepicker

import android.icu.text.DateFormat
import android.icu.util.TimeZone
import java.util.Locale

// Material's UtcDates under the short name the files use.
object A_2 {
    // A date format for the skeleton in the locale, in UTC.
    @JvmStatic
    fun b(skeleton: String, locale: Locale): DateFormat {
        val format = DateFormat.getInstanceForSkeleton(skeleton, locale)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }
}
