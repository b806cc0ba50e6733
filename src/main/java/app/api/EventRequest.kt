package app.api

import app.http.Environment2

/** Posts one event, as JSON, to the telemetry intake at url, authorized by the mobile token. */
class EventRequest(
    url: String,
    env: Environment2,
    mobileToken: String,
    eventData: String
) : api.ApiEndpoints() {
    override val baseUrl: String = env.baseUrl
    override val path: String = url
    override val method: HttpMethod = HttpMethod.POST
    override val authorization: String = "Bearer $mobileToken"
    override val body: String = eventData
}
