/*
 * Checks a nullable expiry string such as "1d 2h 30m" and returns it unchanged when valid, null
 * when it is null or blank, and throws an Exception with a specific message otherwise.
 */
package io.caf.sdk.documentdetectorbridge.builder.adapter

internal object CafGetUrlExpireTimeBridgeAdapter {

    /**
     * A null argument skips the let block entirely and the trailing also returns null; a non-null
     * argument always leaves through a return or throw inside the block.
     */
    @Throws(Exception::class)
    fun validateGetUrlExpireTime(getUrlExpireTime: String?): String? {
        getUrlExpireTime?.let {
            // The blank check must come first, because an empty string would otherwise match the
            // all-optional pattern.
            if (it.isBlank()) return null
            if (!REGEX_RANGE_FORMAT.toRegex().matches(it)) {
                throw Exception(INVALID_VALUE_IMAGE_URL_EXPIRE_TIME)
            }
            // Parts are split on whitespace, so "1d2h" passes the pattern but becomes the single
            // part "1d2", with unit 'h'; "1d2" is not an integer, so it throws the
            // incorrect-parameters message.
            val timeUnits = it.split(REGEX_EXTRACT_TIME_RANGE.toRegex())

            timeUnits.forEach { time ->
                val units = time.lastOrNull() ?: throw Exception(INCORRECT_PARAMETERS_IMAGE_URL_EXPIRE_TIME)
                // The pattern allows only one or two digits, so value here is between 0 and 99.
                val value = time.dropLast(1).toIntOrNull()
                    ?: throw Exception(INCORRECT_PARAMETERS_IMAGE_URL_EXPIRE_TIME)

                when (units) {
                    // A minutes-only string must be 30 to 59, so "29m" throws while "1h 10m"
                    // passes; with other units present, 0 to 59 is accepted.
                    MINUTE ->
                        if ((value <= 29 && timeUnits.size == 1) || value < 0 || value > 59) {
                            throw Exception(INVALID_IMAGE_URL_EXPIRE_TIME_MINUTE)
                        }
                    HOUR ->
                        if (value < 0 || value > 24) {
                            throw Exception(INVALID_IMAGE_URL_EXPIRE_TIME_HOUR)
                        }
                    DAY ->
                        if (value < 0 || value > 30) {
                            throw Exception(INVALID_IMAGE_URL_EXPIRE_TIME_DAY)
                        }
                    else -> throw Exception(INVALID_VALUE_IMAGE_URL_EXPIRE_TIME)
                }
            }
            return it
        }.also { return null }
    }

    private const val DAY = 'd'
    private const val HOUR = 'h'
    private const val MINUTE = 'm'
    /**
     * Day, hour and minute groups may each appear at most once and only in that order.
     */
    private const val REGEX_RANGE_FORMAT = "^(\\d{1,2}d)?\\s?(\\d{1,2}h)?\\s?(\\d{1,2}m)?\$"
    private const val REGEX_EXTRACT_TIME_RANGE = "\\s+"
    private const val INVALID_VALUE_IMAGE_URL_EXPIRE_TIME = "Invalid value for imageUrlExpireTime, check the params"
    private const val INCORRECT_PARAMETERS_IMAGE_URL_EXPIRE_TIME = "Incorrect parameters for imageUrlExpireTime"
    private const val INVALID_IMAGE_URL_EXPIRE_TIME_DAY = "Invalid value for imageUrlExpireTime, check the day(s)"
    private const val INVALID_IMAGE_URL_EXPIRE_TIME_HOUR = "Invalid value for imageUrlExpireTime, check the hour(s)"
    private const val INVALID_IMAGE_URL_EXPIRE_TIME_MINUTE = "Invalid value for imageUrlExpireTime, check minute(s)"
}
