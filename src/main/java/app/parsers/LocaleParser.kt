package app.parsers

import app.device2.LocaleInfo

/** Reads one line of a locale listing ("ll_CC"); other lines give null. */
class LocaleParser {
    fun parseLine(line: String): LocaleInfo? {
        val parts = line.trim().split('_', '-')
        if (parts.size < 2 || parts[0].isEmpty() || parts[1].isEmpty()) return null
        val locale = java.util.Locale(parts[0], parts[1])
        return LocaleInfo(locale.language, locale.displayCountry, locale.country)
    }
}
