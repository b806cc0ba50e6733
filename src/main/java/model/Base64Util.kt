package model

/** Where a RUM error comes from, with its JSON value. */
enum class Base64Util(@JvmField val jsonValue: String) {
    NETWORK("network"),
    SOURCE("source"),
    CONSOLE("console"),
    LOGGER("logger"),
    AGENT("agent"),
    WEBVIEW("webview"),
    CUSTOM("custom"),
    REPORT("report"),
}
