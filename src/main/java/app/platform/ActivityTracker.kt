package app.platform

/** Tracks activities for the SDK core that holds its feature. */
interface ActivityTracker {
    val sdkCore: FeatureRegistry
}

/** Gives a registered feature by name. */
interface FeatureRegistry {
    fun getFeature(name: String): Any?
}
