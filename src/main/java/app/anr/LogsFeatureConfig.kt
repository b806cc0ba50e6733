package app.anr

/** The logs feature as registered with the SDK: the attributes added to every log. */
class LogsFeatureConfig(@JvmField val globalAttributes: Map<String, String>)
