/*
 * Each message is a lambda, so its string is produced only when a logger calls it.
 */
package ndk

/** The NDK crash reporter's log messages. */
object CrashMessages {
    @JvmField
    val viewEventParseError: () -> String = { "The last view event of the NDK crash could not be read." }

    @JvmField
    val logsFeatureMissing: () -> String = { "The logs feature is not registered; the NDK crash is not sent as a log." }

    @JvmField
    val rumFeatureMissing: () -> String = { "The RUM feature is not registered; the NDK crash is not sent as a RUM error." }
}
