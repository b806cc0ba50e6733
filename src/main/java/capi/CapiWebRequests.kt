package capi

/** The Conversions API gateway: its credentials (set once configured), the events waiting to be posted. */
object CapiWebRequests {
    class Credentials(@JvmField val datasetId: String, @JvmField val baseUrl: String, @JvmField val accessKey: String)

    lateinit var credentials: Credentials

    @JvmField
    var transformedEvents: MutableList<Map<String, Any>> = ArrayList()

    @JvmField
    val acceptedStatusCodes: Set<Int> = setOf(200, 202)
}
