package app.upload

/** The warnings of a logger whose log finds no logs or RUM feature registered. */
internal object ConsentService {
    val logsFeatureNotRegistered: () -> String = { "The logs feature is not registered: the log is not written" }
    val rumFeatureNotRegistered: () -> String = { "The RUM feature is not registered: the error is not sent to RUM" }
}
