package app.telemetry

import api.client.ApiClient
import app.http.Environment2

/** The capture flow's shared environment and API client (built once). */
object DocumentDetectorHolder {
    var environment: Environment2 = Environment2.PROD
    var apiClient: ApiClient? = null
}
